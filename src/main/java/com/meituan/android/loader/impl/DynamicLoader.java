/*
 * Keeps the loader's process-wide state in static volatile fields, so a value set on one thread is
 * seen by later reads on others; no instances are made. init records the application context and
 * environment, and start only marks the loader started.
 */
package com.meituan.android.loader.impl;

import android.content.Context;

import com.meituan.android.loader.BaseMovieDetailFragment;
import com.meituan.android.loader.LoaderReporter;
import com.meituan.android.loader.NoopLoaderReporter;

/**
 * Entry point of the dynamic library loader. Every library ships inside the app here, so starting
 * finds nothing to fetch.
 */
public final class DynamicLoader {
    private static volatile boolean debug;
    private static volatile Context context;
    private static volatile LoaderEnvironment environment;
    private static volatile boolean started;
    private static volatile BaseMovieDetailFragment config = new BaseMovieDetailFragment();
    private static volatile LoaderReporter errorReporter = new NoopLoaderReporter();

    private DynamicLoader() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void init(Context ctx, LoaderEnvironment loaderEnvironment) {
        // The application context is kept so that no activity is held past its life; ctx must not
        // be null.
        context = ctx.getApplicationContext();
        environment = loaderEnvironment;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static BaseMovieDetailFragment getConfig() {
        return config;
    }

    public static void setConfig(BaseMovieDetailFragment loaderConfig) {
        // A null config is ignored and the old one kept, so getConfig never returns null.
        if (loaderConfig != null) {
            config = loaderConfig;
        }
    }

    public static LoaderReporter getErrorReporter() {
        return errorReporter;
    }

    public static void setErrorReporter(LoaderReporter reporter) {
        // Null becomes a no-op reporter, so getErrorReporter never returns null.
        errorReporter = reporter != null ? reporter : new NoopLoaderReporter();
    }

    public static void start() {
        started = true;
    }
}
