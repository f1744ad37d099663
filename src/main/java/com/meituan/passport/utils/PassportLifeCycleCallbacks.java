/*
 * Keeps one shared instance that, as activity lifecycle callbacks, records the activity most
 * recently created or resumed, held weakly, and a foreground flag that callers set through
 * onForeground and onBackground.
 */
package com.meituan.passport.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Tracks the activity on top and whether the app is in the foreground, for the passport code
 * that needs a live activity (login tips, token check reports).
 */
public final class PassportLifeCycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static final PassportLifeCycleCallbacks INSTANCE = new PassportLifeCycleCallbacks();
    /**
     * Weak so the record never keeps a finished activity alive; getTopActivity then yields null.
     */
    private WeakReference<Activity> topActivity;
    private boolean foreground;

    public static PassportLifeCycleCallbacks getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return topActivity != null ? topActivity.get() : null;
    }

    public void onForeground() {
        foreground = true;
    }

    public void onBackground() {
        foreground = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming replaces the record too, so going back to an older activity makes it the top
        // again.
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the recorded one; destroying an activity
        // below it leaves the top unchanged.
        if (getTopActivity() == activity) {
            topActivity = null;
        }
    }
}
