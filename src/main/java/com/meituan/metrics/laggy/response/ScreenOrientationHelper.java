package com.meituan.metrics.laggy.response;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

import com.meituan.android.common.metricx.helpers.AppBus;

/**
 * Times the screen's last orientation change: from the pause of the activity that is recreated for
 * it to the resume of its new instance. A response that spans a rotation carries this cost.
 */
public final class ScreenOrientationHelper implements android.app.Application.ActivityLifecycleCallbacks {
    private static final ScreenOrientationHelper INSTANCE = new ScreenOrientationHelper();
    private volatile long changeStart;
    private volatile long costMs;

    private ScreenOrientationHelper() {
        AppBus.getInstance().register(this);
    }

    public static ScreenOrientationHelper getInstance() {
        return INSTANCE;
    }

    /** How long the last orientation change took, in milliseconds; 0 before any. */
    public long getCostMs() {
        return costMs;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity.isChangingConfigurations()) {
            changeStart = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (changeStart > 0) {
            costMs = SystemClock.uptimeMillis() - changeStart;
            changeStart = 0;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
