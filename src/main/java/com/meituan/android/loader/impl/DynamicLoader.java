package com.meituan.android.loader.impl;

import android.content.Context;

/**
 * Entry point of the dynamic library loader. Every library ships inside the app here, so starting
 * finds nothing to fetch.
 */
public final class DynamicLoader {
    private static volatile boolean debug;
    private static volatile Context context;
    private static volatile LoaderEnvironment environment;
    private static volatile boolean started;

    private DynamicLoader() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void init(Context ctx, LoaderEnvironment loaderEnvironment) {
        context = ctx.getApplicationContext();
        environment = loaderEnvironment;
    }

    public static void start() {
        started = true;
    }
}
