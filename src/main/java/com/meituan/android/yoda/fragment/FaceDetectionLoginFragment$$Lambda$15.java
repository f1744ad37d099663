/*
 * Runnable around a FaceDetectionLoginFragment. run calls
 * FaceDetectionLoginFragment._lambda$null$118 with that fragment, unless PatchProxy.isSupport
 * finds a patch, which then runs through accessDispatch instead.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionLoginFragment$$Lambda$15 implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * arg$1 is final and set once in the constructor, so every run of one instance targets the
     * same fragment.
     */
    public final FaceDetectionLoginFragment arg$1;

    public FaceDetectionLoginFragment$$Lambda$15(FaceDetectionLoginFragment fragment) {
        this.arg$1 = fragment;
    }

    public static Runnable lambdaFactory$(FaceDetectionLoginFragment fragment) {
        return new FaceDetectionLoginFragment$$Lambda$15(fragment);
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FaceDetectionLoginFragment$$Lambda$15.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9ee3c9a1bf4af96f22f35457de543a44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9ee3c9a1bf4af96f22f35457de543a44");
            return;
        }
        FaceDetectionLoginFragment._lambda$null$118(this.arg$1);
    }
}
