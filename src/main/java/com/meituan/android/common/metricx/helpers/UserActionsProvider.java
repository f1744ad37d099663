package com.meituan.android.common.metricx.helpers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.metrics.util.TimeUtil;

/**
 * The user's way through the app's pages: each page's create, resume, pause, stop and destroy,
 * as one line ("2024-01-02 10:00:00.000 com.example.FooActivity@OnResume") handed to the log
 * listener (one at a time), and the pages resumed and stopped last. It hears the pages through {@link AppBus}.
 */
public final class UserActionsProvider implements Application.ActivityLifecycleCallbacks {
    private static volatile UserActionsProvider sInstance;

    private volatile OnLogActionListener logListener;
    private volatile String currentStoppedActivityName = "";
    private volatile String currentResumeActivityName = "";
    private volatile boolean appLaunched;

    /** Hears each page step as one line. */
    public interface OnLogActionListener {
        void onLogAction(String log);
    }

    private UserActionsProvider() {
    }

    public static UserActionsProvider getInstance() {
        if (sInstance == null) {
            synchronized (UserActionsProvider.class) {
                if (sInstance == null) {
                    UserActionsProvider provider = new UserActionsProvider();
                    AppBus.getInstance().register(provider);
                    sInstance = provider;
                }
            }
        }
        return sInstance;
    }

    /** The listener replaces the one registered before. */
    public void registerLogListener(OnLogActionListener listener) {
        logListener = listener;
    }

    public void unregisterLogListener() {
        logListener = null;
    }

    /** The page stopped last ("" before any). */
    public String getCurrentStoppedActivityName() {
        return currentStoppedActivityName;
    }

    /** Whether a page of the app was created in this process. */
    public boolean isAppLaunched() {
        return appLaunched;
    }

    /** The page the user was on when memory ran out: the one resumed last. */
    public String getOomPages() {
        return currentResumeActivityName;
    }

    /** The page resumed last ("" before any). */
    public String getCurrentResumeActivityName() {
        return currentResumeActivityName;
    }

    private void log(String action, Activity activity) {
        OnLogActionListener listener = logListener;
        if (listener != null && activity != null) {
            listener.onLogAction(TimeUtil.formatTimeStamp(System.currentTimeMillis()) + " "
                    + activity.getClass().getName() + "@" + action);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        appLaunched = true;
        log("OnCreate", activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity != null) {
            currentResumeActivityName = activity.getClass().getName();
        }
        log("OnResume", activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        log("OnPause", activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity != null) {
            currentStoppedActivityName = activity.getClass().getName();
        }
        log("OnStop", activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        log("OnDestroy", activity);
    }
}
