/*
 * Keeps a count of started activities and mirrors the app's foreground state into the static
 * fields ActivityUtils.currentActivity and ActivityUtils.currentDataString. onActivityStarted
 * raises the count. Only on the step from 0 to 1 does it record the starting activity's class name
 * and its intent data string. onActivityStopped lowers the count and, on reaching 0, writes
 * "background" and an empty string. The other lifecycle callbacks do nothing, and the tracker has
 * effect only once it is registered as lifecycle callbacks on an Application.
 */
package com.meituan.met.mercury.load.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Each method with a body first asks PatchProxy whether a redirect exists for it. If one does, the
 * call is dispatched there and the rest of the method is skipped.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Number of activities currently started; 0 means the app is in the background.
    public int activityCount;

    public ActivityTracker() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ActivityTracker.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7138792)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7138792);
            return;
        }
        this.activityCount = 0;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Object[] objArr = new Object[]{activity};
        ChangeQuickRedirect changeQuickRedirect = ActivityTracker.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8459894)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8459894);
            return;
        }
        this.activityCount++;
        // Only the first activity to reach the foreground is recorded. For example: start A (count
        // 1, A recorded), start B (count 2, nothing changes), stop A (count 1), stop B (count 0,
        // background). So while the app stays in the foreground, the recorded activity can differ
        // from the visible one.
        if (this.activityCount == 1) {
            updateCurrentActivity(activity);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Object[] objArr = new Object[]{activity};
        ChangeQuickRedirect changeQuickRedirect = ActivityTracker.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15169028)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15169028);
            return;
        }
        this.activityCount--;
        if (this.activityCount == 0) {
            // Both fields are reset together, so the background marker is never paired with the
            // data string of the last foreground activity.
            ActivityUtils.currentActivity = "background";
            ActivityUtils.currentDataString = "";
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    private void updateCurrentActivity(Activity activity) {
        Object[] objArr = new Object[]{activity};
        ChangeQuickRedirect changeQuickRedirect = ActivityTracker.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7232873)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7232873);
            return;
        }
        if (activity != null) {
            // The class name is written before the data string. If extractDataUri throws, the
            // exception is swallowed, so currentActivity is already updated while
            // currentDataString keeps its previous value.
            try {
                ActivityUtils.currentActivity = activity.getClass().getName();
                ActivityUtils.currentDataString = extractDataUri(activity);
            } catch (Exception e) {
            }
        }
    }

    private String extractDataUri(Activity activity) {
        Object[] objArr = new Object[]{activity};
        ChangeQuickRedirect changeQuickRedirect = ActivityTracker.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11343871)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11343871);
        } else if (activity == null) {
            return "";
        } else {
            // Null intent data is returned as an empty string, so callers never store null.
            String dataString = activity.getIntent().getDataString();
            if (dataString != null) {
                return dataString;
            }
            return "";
        }
    }
}
