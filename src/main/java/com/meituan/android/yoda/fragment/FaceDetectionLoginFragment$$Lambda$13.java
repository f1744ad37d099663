/*
 * Runnable holding a FaceDetectionLoginFragment. When run, it calls
 * FaceDetectionLoginFragment._lambda$null$134 with that fragment, or lets a PatchProxy patch
 * handle the run in its place.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionLoginFragment$$Lambda$13 implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final FaceDetectionLoginFragment arg$1;

    public FaceDetectionLoginFragment$$Lambda$13(FaceDetectionLoginFragment fragment) {
        this.arg$1 = fragment;
    }

    public static Runnable lambdaFactory$(FaceDetectionLoginFragment fragment) {
        return new FaceDetectionLoginFragment$$Lambda$13(fragment);
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FaceDetectionLoginFragment$$Lambda$13.changeQuickRedirect;
        // The static redirect is copied into a local before both PatchProxy calls, so isSupport
        // and accessDispatch see the same value within one run.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c7e8ab57a9da6d184e5b68fbc9dfda9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c7e8ab57a9da6d184e5b68fbc9dfda9c");
            return;
        }
        FaceDetectionLoginFragment._lambda$null$134(this.arg$1);
    }
}
