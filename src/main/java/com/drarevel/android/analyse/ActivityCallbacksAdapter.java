/*
 * Implements every Application.ActivityLifecycleCallbacks method with an empty body, so a subclass
 * registered on an Application overrides only the lifecycle events it needs and inherits no-ops
 * for the rest.
 */
package com.drarevel.android.analyse;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 空实现的 Activity 生命周期回调，子类只覆写关心的方法
 */
public class ActivityCallbacksAdapter implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
