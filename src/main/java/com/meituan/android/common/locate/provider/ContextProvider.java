package com.meituan.android.common.locate.provider;

import android.app.Application;
import android.content.Context;

/**
 * The application context of the locate SDK, found once through the process's current
 * Application.
 */
public final class ContextProvider {
    private static volatile Context sContext;

    private ContextProvider() {
    }

    /**
     * @return the application context, or null while the process has no Application yet
     */
    public static Context getContext() {
        if (sContext == null) {
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) {
                    sContext = app.getApplicationContext() != null ? app.getApplicationContext() : app;
                }
            } catch (Throwable ignored) {
                // no Application yet; a later call tries again
            }
        }
        return sContext;
    }
}
