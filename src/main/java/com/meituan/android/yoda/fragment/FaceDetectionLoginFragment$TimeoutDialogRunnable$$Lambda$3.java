/*
 * Task that holds one TimeoutDialogRunnable and, when run, calls the static
 * TimeoutDialogRunnable._lambda$null$114 with only that runnable. If PatchProxy reports a redirect
 * for run, accessDispatch runs instead.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionLoginFragment$TimeoutDialogRunnable$$Lambda$3 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor; it is the only state this task carries to the static method.
     */
    public final FaceDetectionLoginFragment.TimeoutDialogRunnable timeoutDialogRunnable;

    public FaceDetectionLoginFragment$TimeoutDialogRunnable$$Lambda$3(FaceDetectionLoginFragment.TimeoutDialogRunnable timeoutDialogRunnable) {
        this.timeoutDialogRunnable = timeoutDialogRunnable;
    }

    /**
     * Each call builds a new instance rather than reusing one.
     */
    public static Runnable lambdaFactory$(FaceDetectionLoginFragment.TimeoutDialogRunnable timeoutDialogRunnable) {
        return new FaceDetectionLoginFragment$TimeoutDialogRunnable$$Lambda$3(timeoutDialogRunnable);
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The argument array is empty because run takes no parameters.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "77fb03d1d395d15d1831df498f4fcb0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "77fb03d1d395d15d1831df498f4fcb0c");
        } else {
            FaceDetectionLoginFragment.TimeoutDialogRunnable._lambda$null$114(this.timeoutDialogRunnable);
        }
    }
}
