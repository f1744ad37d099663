package com.meituan.android.aurora;

import android.app.Activity;

import com.sankuai.meituan.lifecycle.ActivityLifecycleBase;

/**
 * Activity callbacks that tell when the app as a whole comes to the foreground (its first started
 * activity) and goes to the background (its last one stopped).
 */
public class AppForegroundCallbacks extends ActivityLifecycleBase {
    private int startedCount;

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            onForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            onBackground();
        }
    }

    public void onForeground() {
    }

    public void onBackground() {
    }
}
