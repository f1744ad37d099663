/*
 * One shared instance answers getTopActivity from a weak reference; onActivityResumed replaces it
 * and onActivityDestroyed clears it, and the other callbacks do nothing. Because the reference is
 * weak, an activity can be garbage-collected even if its destroy callback never arrives. After
 * that, getTopActivity returns null.
 */
package com.meituan.crashreporter.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The crash reporter's record of the activity on top: registered as the application's activity
 * lifecycle callbacks, it keeps the last resumed activity until that one is destroyed.
 */
public final class CustomActionBarEvent implements Application.ActivityLifecycleCallbacks {

    private static final CustomActionBarEvent INSTANCE = new CustomActionBarEvent();

    /**
     * Volatile, and replaced rather than modified, so a reader on another thread always sees a
     * whole reference. It starts empty, so getTopActivity returns null before the first resume.
     */
    private volatile WeakReference<Activity> top = new WeakReference<>(null);

    private CustomActionBarEvent() {
    }

    public static CustomActionBarEvent getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return top.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the recorded one. An older activity destroyed
        // after a newer one has resumed leaves the newer one in place.
        if (top.get() == activity) {
            top = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
