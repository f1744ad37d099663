/*
 * Tracks one Activity at a time through a weak reference, and force-destroys the page cached by
 * KnbPageManager when that same Activity is destroyed. A single shared instance comes from
 * getInstance. trackActivity replaces any earlier target, and onActivityDestroyed acts only for
 * the identical object. The callbacks arrive only once the instance is registered as lifecycle
 * callbacks with the Application.
 */
package com.drarevel.android.mysshow.webcache;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Activity 生命周期追踪
 *
 * 当被追踪的 Activity 被销毁时，强制清理 KnbPageManager 缓存的页面资源。
 *
 * KnbPageManager.openPage(activity, url) 时调用 ActivityTracker.trackActivity(activity) 开始追踪
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static volatile ActivityTracker instance;
    public WeakReference<Activity> activityRef;

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads before they use it.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 开始追踪指定 Activity 的生命周期
     */
    public final void trackActivity(Activity activity) {
        // A null or already destroyed activity is ignored and the previous reference stays in
        // place.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // A weak reference, so tracking alone doesn't keep the Activity from being collected.
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (isTrackedActivity(activity)) {
            // force=true destroys the page even after it was attached to an activity. The
            // reference is then cleared, so a later destroy of another activity can't match.
            KnbPageManager.getInstance().destroyPage(true);
            activityRef = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    private boolean isTrackedActivity(Activity activity) {
        // Identity comparison; once the referent is collected, get() returns null and never equals
        // a non-null activity.
        return activity != null && activityRef != null && activityRef.get() == activity;
    }
}
