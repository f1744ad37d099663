package com.meituan.android.common.metricx.helpers;

import android.content.Context;

/**
 * The application context of the metrics SDK.
 */
public final class ContextProvider {
    private static final ContextProvider INSTANCE = new ContextProvider();

    private volatile Context context;

    private ContextProvider() {
    }

    public static ContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        if (context == null) {
            // Before the SDK's init (a manifest receiver is built before the application's
            // onCreate), the process's application.
            try {
                updateContext((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return context;
    }

    public void updateContext(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }
}
