/*
 * Counts the application's started activities and, when TunnelClient's autoBackgroundMode is on,
 * switches NVGlobal's background mode as the count moves between zero and one. onActivityStarted
 * and onActivityStopped share startedCount, and the other lifecycle callbacks do nothing. Each
 * non-empty method first offers the call to PatchProxy and returns early if a redirect handles it.
 */
package com.dianping.nvnetwork;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts true in the constructor and is cleared on each activity start; no shown method sets
     * it back to true.
     */
    public boolean inBackground;
    /**
     * Number of currently started activities; both callbacks keep it at zero or above.
     */
    public int startedCount;

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    public ForegroundTracker() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5283609)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5283609);
            return;
        }
        this.inBackground = true;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 633323)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 633323);
            return;
        }
        if (this.startedCount <= 0) {
            this.startedCount = 1;
        } else {
            this.startedCount++;
        }
        // Only the first started activity leaves background mode. For example, starting a second
        // activity moves the count from 1 to 2 and changes nothing.
        if (this.startedCount == 1 && TunnelClient.getInstance().autoBackgroundMode) {
            NVGlobal.setBackgroundModeInner(false);
        }
        this.inBackground = false;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6116261)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6116261);
            return;
        }
        // Clamping at zero means a stop with no matching start leaves the count at 0, so the check
        // below requests background mode again.
        if (this.startedCount <= 0) {
            this.startedCount = 0;
        } else {
            this.startedCount--;
        }
        // Background mode is entered only when the last started activity stops: 2 → 1 does
        // nothing, while 1 → 0 calls setBackgroundModeInner(true).
        if (this.startedCount == 0 && TunnelClient.getInstance().autoBackgroundMode) {
            NVGlobal.setBackgroundModeInner(true);
        }
    }
}
