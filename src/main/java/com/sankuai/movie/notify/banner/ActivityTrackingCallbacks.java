/*
 * Activity lifecycle listener that links every activity to PushBannerManager: a resumed activity
 * is handed to the manager, and a paused one has its banner dismissed. The other callbacks are
 * empty. It does nothing until it is registered with the Application.
 */
package com.sankuai.movie.notify.banner;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityTrackingCallbacks implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 11114881)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 11114881);
        } else {
            // Gives the manager the activity that is now in the foreground; what the manager then
            // does is up to PushBannerManager.
            PushBannerManager.getInstance().onActivityResumed(activity);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 5858138)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 5858138);
        } else {
            // When one activity starts another, Android pauses the old one before resuming the new
            // one, so this dismissal runs before the next onActivityResumed call.
            PushBannerManager.getInstance().dismissBanner(activity);
        }
    }
}
