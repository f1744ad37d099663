package com.meituan.android.common.metricx.helpers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's foreground/background state, from the activities started and stopped: listeners hear
 * each switch (the UI kinds on the main thread, the others on the bus's own thread), activity
 * lifecycle callbacks registered here hear every activity, and the current page is the activity
 * last resumed. attach() hooks the bus to the application; Metrics.init attaches it.
 */
public final class AppBus implements Application.ActivityLifecycleCallbacks {
    private static final AppBus INSTANCE = new AppBus();

    private final CopyOnWriteArrayList<OnBackgroundListener> backgroundListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<OnForegroundListener> foregroundListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Application.ActivityLifecycleCallbacks> lifecycleCallbacks = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "metricx-appbus");
        t.setDaemon(true);
        return t;
    });
    private volatile Application application;
    private volatile int startedActivities;
    private volatile boolean foreground;
    private volatile String currentPageName = "";

    private AppBus() {
    }

    public static AppBus getInstance() {
        return INSTANCE;
    }

    /** Hooks the bus to the application once; later calls do nothing. */
    public synchronized void attach(Context context) {
        if (application != null || context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            application = (Application) app;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public boolean isForeground() {
        return foreground;
    }

    /** The class name of the activity last resumed, or empty before any. */
    public String getCurrentPageName() {
        return currentPageName;
    }

    public void register(OnBackgroundListener listener) {
        register(listener, false);
    }

    /** With callNow, a listener registered while the app is in the background hears it at once. */
    public void register(OnBackgroundListener listener, boolean callNow) {
        if (listener == null || backgroundListeners.contains(listener)) {
            return;
        }
        backgroundListeners.add(listener);
        if (callNow && application != null && !foreground) {
            dispatchBackground(listener);
        }
    }

    public void register(OnForegroundListener listener) {
        register(listener, false);
    }

    /** With callNow, a listener registered while the app is in the foreground hears it at once. */
    public void register(OnForegroundListener listener, boolean callNow) {
        if (listener == null || foregroundListeners.contains(listener)) {
            return;
        }
        foregroundListeners.add(listener);
        if (callNow && foreground) {
            dispatchForeground(listener);
        }
    }

    public void register(Application.ActivityLifecycleCallbacks callbacks) {
        if (callbacks != null && !lifecycleCallbacks.contains(callbacks)) {
            lifecycleCallbacks.add(callbacks);
        }
    }

    /** Drops the object from every kind of listener it was registered as. */
    public void unregister(Object listener) {
        backgroundListeners.remove(listener);
        foregroundListeners.remove(listener);
        lifecycleCallbacks.remove(listener);
    }

    private void dispatchBackground(final OnBackgroundListener listener) {
        Runnable call = listener::onBackground;
        if (listener instanceof OnBackgroundUIListener) {
            mainHandler.post(call);
        } else {
            worker.execute(call);
        }
    }

    private void dispatchForeground(final OnForegroundListener listener) {
        Runnable call = listener::onForeground;
        if (listener instanceof OnForegroundUIListener) {
            mainHandler.post(call);
        } else {
            worker.execute(call);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (Application.ActivityLifecycleCallbacks c : lifecycleCallbacks) {
            c.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (!foreground) {
            foreground = true;
            for (OnForegroundListener listener : foregroundListeners) {
                dispatchForeground(listener);
            }
        }
        for (Application.ActivityLifecycleCallbacks c : lifecycleCallbacks) {
            c.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentPageName = activity.getClass().getName();
        for (Application.ActivityLifecycleCallbacks c : lifecycleCallbacks) {
            c.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (Application.ActivityLifecycleCallbacks c : lifecycleCallbacks) {
            c.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities > 0) {
            startedActivities--;
        }
        if (startedActivities == 0 && foreground) {
            foreground = false;
            for (OnBackgroundListener listener : backgroundListeners) {
                dispatchBackground(listener);
            }
        }
        for (Application.ActivityLifecycleCallbacks c : lifecycleCallbacks) {
            c.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (Application.ActivityLifecycleCallbacks c : lifecycleCallbacks) {
            c.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (Application.ActivityLifecycleCallbacks c : lifecycleCallbacks) {
            c.onActivityDestroyed(activity);
        }
    }

    public interface OnBackgroundListener {
        void onBackground();
    }

    public interface OnForegroundListener {
        void onForeground();
    }

    /** A background listener called on the main thread. */
    public interface OnBackgroundUIListener extends OnBackgroundListener {
    }

    /** A foreground listener called on the main thread. */
    public interface OnForegroundUIListener extends OnForegroundListener {
    }
}
