/*
 * Click listener tied to one FaceDetectionLoginFragment. A click passes the fragment and the View
 * to FaceDetectionLoginFragment._lambda$childFragmentHandleBackPressed$119, or to a PatchProxy
 * patch when one is reported.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionLoginFragment$$Lambda$2 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final FaceDetectionLoginFragment arg$1;

    public FaceDetectionLoginFragment$$Lambda$2(FaceDetectionLoginFragment fragment) {
        this.arg$1 = fragment;
    }

    /**
     * The factory returns the View.OnClickListener type, so callers see only onClick through it
     * and not the arg$1 field.
     */
    public static View.OnClickListener lambdaFactory$(FaceDetectionLoginFragment fragment) {
        return new FaceDetectionLoginFragment$$Lambda$2(fragment);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = FaceDetectionLoginFragment$$Lambda$2.changeQuickRedirect;
        // objArr wraps the View so that a patch dispatched here receives the same argument onClick
        // got.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "110537274e86e118d9545b3224f225bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "110537274e86e118d9545b3224f225bb");
            return;
        }
        FaceDetectionLoginFragment._lambda$childFragmentHandleBackPressed$119(this.arg$1, view);
    }
}
