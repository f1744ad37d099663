/*
 * Tracks whether the app has a started activity by counting onActivityStarted against
 * onActivityStopped in the application's lifecycle callbacks. Every registered monitor is told of
 * the foreground when the count rises from 0 to 1, and of the background when it falls from 1 to
 * 0. The callbacks are registered once, on the first addApplicationSwitchMonitor() call made after
 * PerformanceManager holds an Application context. Activities started before that are not counted.
 */
package com.meituan.android.common.performance.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.meituan.android.common.performance.PerformanceManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts the app's started activities (from the application that PerformanceManager was given)
 * and tells the registered monitors when the app enters the foreground or the background.
 */
public class ActivityUtil {

    private static volatile ActivityUtil mInstance;

    private final List<ApplicationSwitchMonitor> mMonitors = new CopyOnWriteArrayList<>();
    /**
     * Changed only inside the lifecycle callbacks, which Android delivers on the main thread.
     */
    private int mStartedCount;
    private boolean mRegistered;

    public static ActivityUtil getInstance() {
        if (mInstance == null) {
            synchronized (ActivityUtil.class) {
                if (mInstance == null) {
                    mInstance = new ActivityUtil();
                }
            }
        }
        return mInstance;
    }

    public void addApplicationSwitchMonitor(ApplicationSwitchMonitor monitor) {
        if (monitor != null && !mMonitors.contains(monitor)) {
            mMonitors.add(monitor);
        }
        // Every add tries to register, even for a null or repeated monitor, so an add made after
        // the context arrives can still start the counting.
        registerCallbacks();
    }

    public void removeApplicationSwitchMonitor(ApplicationSwitchMonitor monitor) {
        mMonitors.remove(monitor);
    }

    /** Watches the activities once the SDK has its application; before that nothing is counted. */
    private synchronized void registerCallbacks() {
        Context context = PerformanceManager.getContext();
        // A null or non-Application context leaves mRegistered false, so a later add tries again.
        if (mRegistered || !(context instanceof Application)) {
            return;
        }
        mRegistered = true;
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment makes only the start that takes the count from 0 to 1 notify.
                // For example, A starts (0 to 1, foreground), then B starts over it (1 to 2, no
                // call).
                if (mStartedCount++ == 0) {
                    for (ApplicationSwitchMonitor monitor : mMonitors) {
                        monitor.applicationEnterForeground();
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The count is lowered only while positive, so a stop whose start was never
                // counted cannot push it below 0. When going from A to B, B starts (2) before A
                // stops (1), so no background call is made.
                if (mStartedCount > 0 && --mStartedCount == 0) {
                    for (ApplicationSwitchMonitor monitor : mMonitors) {
                        monitor.applicationEnterBackground();
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
