/*
 * Click listener that passes its FaceDetectionLoginFragment and the clicked View to
 * FaceDetectionLoginFragment._lambda$processError$139, unless PatchProxy diverts the click to a
 * patch.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionLoginFragment$$Lambda$9 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only the fragment is captured here; the View comes from each click. One listener can
     * therefore serve several views, and the target sees which one was clicked.
     */
    public final FaceDetectionLoginFragment arg$1;

    public FaceDetectionLoginFragment$$Lambda$9(FaceDetectionLoginFragment fragment) {
        this.arg$1 = fragment;
    }

    public static View.OnClickListener lambdaFactory$(FaceDetectionLoginFragment fragment) {
        return new FaceDetectionLoginFragment$$Lambda$9(fragment);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = FaceDetectionLoginFragment$$Lambda$9.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4dbc388fcae9d7de76abf747a67464c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4dbc388fcae9d7de76abf747a67464c9");
            return;
        }
        FaceDetectionLoginFragment._lambda$processError$139(this.arg$1, view);
    }
}
