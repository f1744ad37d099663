/*
 * Wraps a FaceDetectionLoginFragment as a Runnable whose run passes that fragment to the static
 * FaceDetectionLoginFragment._lambda$onResume$117, unless a patch reached through PatchProxy takes
 * the call first.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionLoginFragment$$Lambda$1 implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final FaceDetectionLoginFragment arg$1;

    public FaceDetectionLoginFragment$$Lambda$1(FaceDetectionLoginFragment fragment) {
        this.arg$1 = fragment;
    }

    public static Runnable lambdaFactory$(FaceDetectionLoginFragment fragment) {
        return new FaceDetectionLoginFragment$$Lambda$1(fragment);
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FaceDetectionLoginFragment$$Lambda$1.changeQuickRedirect;
        // When PatchProxy.isSupport reports a patch for this method, accessDispatch runs it
        // instead and the return skips the fragment call. objArr is empty because run takes no
        // arguments.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7c2ebea63f7a8a71307d16de3a59aaf5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7c2ebea63f7a8a71307d16de3a59aaf5");
            return;
        }
        FaceDetectionLoginFragment._lambda$onResume$117(this.arg$1);
    }
}
