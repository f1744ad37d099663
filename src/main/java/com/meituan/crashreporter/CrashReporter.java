package com.meituan.crashreporter;

import android.content.Context;

/**
 * The crash reporter: the application context it reports with, null until it is started with one.
 */
public final class CrashReporter {

    private static final CrashReporter INSTANCE = new CrashReporter();

    private volatile Context context;

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }
}
