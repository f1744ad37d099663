/*
 * Runs app-start setup: it stores the application context, registers one activity lifecycle
 * listener and initializes the activity registry. init on the shared INSTANCE forwards to the
 * static delegate, whose default runs onApplicationCreated while holding INSTANCE's lock. The
 * listener counts started activities and reports foreground and background changes to
 * MRNLifecycleMonitor.
 */
package com.meituan.android.mrn.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.android.mrn.router.ActivityRegistry;
import com.meituan.android.mrn.storage.AppContextHolder;
import com.meituan.android.mrn.utils.MRNLifecycleMonitor;

public final class MRNLifecycleInitializer implements AppInitializer {

    public static final MRNLifecycleInitializer INSTANCE = new MRNLifecycleInitializer();
    /**
     * Public and static, so the setup can be replaced; the default locks INSTANCE, so concurrent
     * init calls run setup one at a time.
     */
    public static AppInitializer delegate = new AppInitializer() {
        @Override
        public final void init(Application application) {
            synchronized (INSTANCE) {
                onApplicationCreated(application);
            }
        }
    };

    public static void onApplicationCreated(Application application) {
        AppContextHolder.setAppContext(application);
        registerLifecycleCallbacks(application);
        ActivityRegistry.getInstance().init(application);
    }

    @Override
    public final void init(Application application) {
        delegate.init(application);
    }

    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private static void registerLifecycleCallbacks(Application application) {
        if (application == null) return;

        // Registers only on the first call with a non-null application; later calls find the
        // static field already set and register nothing.
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                // number of started activities; 0 means the app is in background
                public int activityCount = 0;

                @Override
                public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public final void onActivityStarted(Activity activity) {
                    // Foreground is reported only when the count leaves zero. For example: A
                    // starts (0 to 1, foreground), B starts (2), A stops (1), B stops (0,
                    // background).
                    if (activityCount <= 0) {
                        activityCount = 0;
                        MRNLifecycleMonitor.getInstance().onForeground();
                    }
                    activityCount++;
                }

                @Override
                public final void onActivityResumed(Activity activity) {
                }

                @Override
                public final void onActivityPaused(Activity activity) {
                }

                @Override
                public final void onActivityStopped(Activity activity) {
                    // Clamping back to zero keeps an extra stop from pushing the count negative.
                    if (--activityCount <= 0) {
                        activityCount = 0;
                        MRNLifecycleMonitor.getInstance().onBackground();
                    }
                }

                @Override
                public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public final void onActivityDestroyed(Activity activity) {
                    if (activityCount <= 0) {
                        activityCount = 0;
                    }
                }
            };

            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }
}
