/*
 * Click listener that holds one TimeoutDialogRunnable and, when clicked, forwards that runnable
 * and the view to the static TimeoutDialogRunnable._lambda$run$116. A PatchProxy redirect for
 * onClick takes the click through accessDispatch instead.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionLoginFragment$TimeoutDialogRunnable$$Lambda$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and passed as the first argument, so the static handler works on
     * this runnable.
     */
    public final FaceDetectionLoginFragment.TimeoutDialogRunnable timeoutDialogRunnable;

    public FaceDetectionLoginFragment$TimeoutDialogRunnable$$Lambda$2(FaceDetectionLoginFragment.TimeoutDialogRunnable timeoutDialogRunnable) {
        this.timeoutDialogRunnable = timeoutDialogRunnable;
    }

    /**
     * Returns a fresh listener on every call, bound to the given runnable.
     */
    public static View.OnClickListener lambdaFactory$(FaceDetectionLoginFragment.TimeoutDialogRunnable timeoutDialogRunnable) {
        return new FaceDetectionLoginFragment$TimeoutDialogRunnable$$Lambda$2(timeoutDialogRunnable);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // If isSupport answers true, accessDispatch gets the view and _lambda$run$116 is not
        // called.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "6db9418e61362d0f83f4196b52753375", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "6db9418e61362d0f83f4196b52753375");
        } else {
            FaceDetectionLoginFragment.TimeoutDialogRunnable._lambda$run$116(this.timeoutDialogRunnable, view);
        }
    }
}
