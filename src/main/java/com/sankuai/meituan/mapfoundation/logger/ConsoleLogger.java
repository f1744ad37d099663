package com.sankuai.meituan.mapfoundation.logger;

import android.util.Log;

/**
 * The map foundation's console log: writes to logcat under one tag, at the android.util.Log
 * priority given (ERROR for a value that is no priority).
 */
public final class ConsoleLogger {
    private static final String TAG = "MapFoundation";

    private ConsoleLogger() {
    }

    public static void log(int priority, String msg) {
        int level = priority >= Log.VERBOSE && priority <= Log.ASSERT ? priority : Log.ERROR;
        Log.println(level, TAG, String.valueOf(msg));
    }

    /** A line kept under a log code (the location SDK's cached lines): written at INFO. */
    public static void log(String msg, int code) {
        log(Log.INFO, msg);
    }

    public static void log(String msg) {
        log(Log.INFO, msg);
    }

    public static void verbose(String msg) {
        log(Log.VERBOSE, msg);
    }

    public static void info(String msg) {
        log(Log.INFO, msg);
    }

    public static void warn(String msg) {
        log(Log.WARN, msg);
    }

    public static void error(String msg) {
        log(Log.ERROR, msg);
    }
}
