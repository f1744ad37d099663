/*
 * Turns activity starts and stops into foreground and background signals by keeping a count of
 * started activities in a callback registered on the application: the count rising from 0 to 1
 * means foreground, falling back to 0 means background.
 */
package com.meituan.android.common.horn.extra.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The default lifecycle service: counts the started activities; the first start is the foreground,
 * the last stop the background.
 */
public class ActivityLifecycleService implements ILifecycleService {

    @Override
    public void register(Application application, final ILifecycleListener listener) {
        // Null input registers nothing, so the listener is never called.
        if (application == null || listener == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int started;

            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment compares the old count, so only the start that finds no other
                // started activity signals foreground.
                if (started++ == 0) {
                    listener.onForeground();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The started > 0 guard keeps the count from going negative when a stop comes for
                // an activity started before registration; such a stop signals nothing.
                if (started > 0 && --started == 0) {
                    listener.onBackground();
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
