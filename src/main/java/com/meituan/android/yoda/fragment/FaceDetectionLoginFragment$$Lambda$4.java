/*
 * Runnable for one FaceDetectionLoginFragment. run calls
 * FaceDetectionLoginFragment._lambda$onVerifySuccess$133 with it, or lets a patch found by
 * PatchProxy.isSupport run through accessDispatch in its place.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionLoginFragment$$Lambda$4 implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The fragment is held by a strong reference for the life of this Runnable. While an instance
     * is still referenced elsewhere, it keeps the fragment reachable.
     */
    public final FaceDetectionLoginFragment arg$1;

    public FaceDetectionLoginFragment$$Lambda$4(FaceDetectionLoginFragment fragment) {
        this.arg$1 = fragment;
    }

    public static Runnable lambdaFactory$(FaceDetectionLoginFragment fragment) {
        return new FaceDetectionLoginFragment$$Lambda$4(fragment);
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FaceDetectionLoginFragment$$Lambda$4.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "628f5898c30f3fe52784a0aa791795ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "628f5898c30f3fe52784a0aa791795ac");
            return;
        }
        FaceDetectionLoginFragment._lambda$onVerifySuccess$133(this.arg$1);
    }
}
