/*
 * Click listener over one FaceDetectionLoginFragment. A click forwards the fragment and View to
 * FaceDetectionLoginFragment._lambda$onVerifyError$138, or hands them to a patch when
 * PatchProxy.isSupport reports one.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionLoginFragment$$Lambda$8 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final FaceDetectionLoginFragment arg$1;

    public FaceDetectionLoginFragment$$Lambda$8(FaceDetectionLoginFragment fragment) {
        this.arg$1 = fragment;
    }

    /**
     * Each lambdaFactory$ call builds a new listener, so two listeners for the same fragment are
     * distinct objects even though they behave alike.
     */
    public static View.OnClickListener lambdaFactory$(FaceDetectionLoginFragment fragment) {
        return new FaceDetectionLoginFragment$$Lambda$8(fragment);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = FaceDetectionLoginFragment$$Lambda$8.changeQuickRedirect;
        // The local copy of the static redirect means both PatchProxy calls use one value for this
        // click.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f8ffadc5070f6bcbfb3a146e34baf435", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f8ffadc5070f6bcbfb3a146e34baf435");
            return;
        }
        FaceDetectionLoginFragment._lambda$onVerifyError$138(this.arg$1, view);
    }
}
