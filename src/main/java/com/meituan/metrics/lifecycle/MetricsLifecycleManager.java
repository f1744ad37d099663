package com.meituan.metrics.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.android.common.metricx.helpers.AppBus;

/**
 * The app's state (in the foreground or background) and the last lifecycle step of its pages, as
 * the metrics' records carry them.
 */
public final class MetricsLifecycleManager implements Application.ActivityLifecycleCallbacks {
    private static final MetricsLifecycleManager INSTANCE = new MetricsLifecycleManager();
    private volatile String activityState = "";

    private MetricsLifecycleManager() {
        AppBus.getInstance().register(this);
    }

    public static MetricsLifecycleManager getInstance() {
        return INSTANCE;
    }

    /** "foreground" or "background". */
    public String getAppState() {
        return AppBus.getInstance().isForeground() ? "foreground" : "background";
    }

    /** The last lifecycle step of a page ("created", "resumed", ...); "" before any. */
    public String getActivityState() {
        return activityState;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityState = "created";
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityState = "started";
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activityState = "resumed";
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activityState = "paused";
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityState = "stopped";
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityState = "destroyed";
    }
}
