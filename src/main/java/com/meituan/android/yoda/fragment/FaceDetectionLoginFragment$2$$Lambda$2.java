package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener that passes arg$1, arg$2 and the clicked view to
 * FaceDetectionLoginFragment$2._lambda$onError$122.
 */
public final class FaceDetectionLoginFragment$2$$Lambda$2 implements android.view.View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final FaceDetectionLoginFragment$2 arg$1;
    public final String arg$2;

    public FaceDetectionLoginFragment$2$$Lambda$2(FaceDetectionLoginFragment$2 enclosing, String str) {
        this.arg$1 = enclosing;
        this.arg$2 = str;
    }

    /**
     * Every call builds a new listener, so two calls never return the same instance.
     */
    public static android.view.View.OnClickListener lambdaFactory$(FaceDetectionLoginFragment$2 enclosing, String str) {
        return new FaceDetectionLoginFragment$2$$Lambda$2(enclosing, str);
    }

    @Override
    public final void onClick(View view) {
        Object[] params = {view};
        ChangeQuickRedirect redirect = FaceDetectionLoginFragment$2$$Lambda$2.changeQuickRedirect;
        // Hand over to a hot patch when one is installed.
        if (PatchProxy.isSupport(params, this, redirect, false, "70015417df70e19102a3977ea3a69dc1",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "70015417df70e19102a3977ea3a69dc1");
            // Returning here means the patch replaces the normal body instead of running alongside
            // it.
            return;
        }
        FaceDetectionLoginFragment$2._lambda$onError$122(this.arg$1, this.arg$2, view);
    }
}
