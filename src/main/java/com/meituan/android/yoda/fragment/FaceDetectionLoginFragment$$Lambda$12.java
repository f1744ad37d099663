/*
 * Click listener bound to one FaceDetectionLoginFragment. Each click forwards the fragment and the
 * clicked View to FaceDetectionLoginFragment._lambda$configFapButton$142, unless PatchProxy hands
 * the click to a patch.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionLoginFragment$$Lambda$12 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final FaceDetectionLoginFragment arg$1;

    public FaceDetectionLoginFragment$$Lambda$12(FaceDetectionLoginFragment fragment) {
        this.arg$1 = fragment;
    }

    /**
     * The factory only calls the constructor, so each call yields a new listener. Two listeners
     * made for the same fragment are distinct objects.
     */
    public static View.OnClickListener lambdaFactory$(FaceDetectionLoginFragment fragment) {
        return new FaceDetectionLoginFragment$$Lambda$12(fragment);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = FaceDetectionLoginFragment$$Lambda$12.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ef0c106b4e3157a75895cb2d5e082088", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ef0c106b4e3157a75895cb2d5e082088");
            return;
        }
        FaceDetectionLoginFragment._lambda$configFapButton$142(this.arg$1, view);
    }
}
