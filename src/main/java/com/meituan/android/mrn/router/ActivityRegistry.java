package com.meituan.android.mrn.router;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's live activities in the order they were created, the one on top last, as MRN's router
 * and containers look them up. It follows the application that MRN's lifecycle set-up hands it;
 * activities are held weakly and dropped when destroyed.
 */
public final class ActivityRegistry implements Application.ActivityLifecycleCallbacks {

    private static final ActivityRegistry INSTANCE = new ActivityRegistry();

    private final ArrayList<WeakReference<Activity>> activityStack = new ArrayList<>();
    private Application application;

    private ActivityRegistry() {
    }

    public static ActivityRegistry getInstance() {
        return INSTANCE;
    }

    /** Starts following the activities of the given application (and stops following an earlier one). */
    public synchronized void init(Application app) {
        if (app == null || app == application) {
            return;
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
        activityStack.clear();
        application = app;
        app.registerActivityLifecycleCallbacks(this);
    }

    /** A copy of the stack of live activities, the one on top last. */
    public synchronized List<WeakReference<Activity>> getActivityStack() {
        ArrayList<WeakReference<Activity>> list = new ArrayList<>(activityStack.size());
        for (WeakReference<Activity> ref : activityStack) {
            if (ref.get() != null) {
                list.add(ref);
            }
        }
        return list;
    }

    public List<WeakReference<Activity>> getActivityRefs() {
        return getActivityStack();
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(new WeakReference<>(activity));
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        Iterator<WeakReference<Activity>> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity item = iterator.next().get();
            if (item == null || item == activity) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
}
