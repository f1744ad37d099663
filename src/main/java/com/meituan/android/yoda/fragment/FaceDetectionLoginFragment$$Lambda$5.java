/*
 * Click listener bound to one FaceDetectionLoginFragment. It forwards the fragment and the clicked
 * View to FaceDetectionLoginFragment._lambda$onVerifyError$135, unless PatchProxy reports a patch
 * for the click.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionLoginFragment$$Lambda$5 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final FaceDetectionLoginFragment arg$1;

    public FaceDetectionLoginFragment$$Lambda$5(FaceDetectionLoginFragment fragment) {
        this.arg$1 = fragment;
    }

    public static View.OnClickListener lambdaFactory$(FaceDetectionLoginFragment fragment) {
        return new FaceDetectionLoginFragment$$Lambda$5(fragment);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = FaceDetectionLoginFragment$$Lambda$5.changeQuickRedirect;
        // When a patch is present, accessDispatch receives objArr holding the View, together with
        // this listener. Returning right after stops _lambda$onVerifyError$135 from also running.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d249d9d10f415465d9dc20ae1ebddaa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d249d9d10f415465d9dc20ae1ebddaa");
            return;
        }
        FaceDetectionLoginFragment._lambda$onVerifyError$135(this.arg$1, view);
    }
}
