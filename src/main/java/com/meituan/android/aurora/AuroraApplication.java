package com.meituan.android.aurora;

import android.app.Application;

/**
 * The running app's {@link Application}, for code that has no context at hand.
 */
public final class AuroraApplication {
    private static volatile Application application;

    private AuroraApplication() {
    }

    /**
     * The process's application, as the framework's ActivityThread holds it (null if it can't be
     * read).
     */
    public static Application getApplication() {
        if (application == null) {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                application = (Application) activityThread.getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
        return application;
    }
}
