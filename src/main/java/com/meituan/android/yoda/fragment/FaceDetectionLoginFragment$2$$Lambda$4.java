package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener that forwards arg$1 and the clicked view to
 * FaceDetectionLoginFragment$2._lambda$onError$125.
 */
public final class FaceDetectionLoginFragment$2$$Lambda$4 implements android.view.View.OnClickListener {

    /**
     * Static, so one value governs the patch check for every instance of this listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FaceDetectionLoginFragment$2 arg$1;

    public FaceDetectionLoginFragment$2$$Lambda$4(FaceDetectionLoginFragment$2 enclosing) {
        this.arg$1 = enclosing;
    }

    public static android.view.View.OnClickListener lambdaFactory$(FaceDetectionLoginFragment$2 enclosing) {
        return new FaceDetectionLoginFragment$2$$Lambda$4(enclosing);
    }

    @Override
    public final void onClick(View view) {
        Object[] params = {view};
        ChangeQuickRedirect redirect = FaceDetectionLoginFragment$2$$Lambda$4.changeQuickRedirect;
        // Hand over to a hot patch when one is installed.
        if (PatchProxy.isSupport(params, this, redirect, false, "e67d0883f0c1bdb0bbf0578d9d4f4db8",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "e67d0883f0c1bdb0bbf0578d9d4f4db8");
            // Without this return the click would be handled twice, by the patch and by the normal
            // body.
            return;
        }
        FaceDetectionLoginFragment$2._lambda$onError$125(this.arg$1, view);
    }
}
