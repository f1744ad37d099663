/*
 * Writes MSI's log lines to logcat under one tag, with debug, info, error and verbose levels and
 * stack-trace text for throwables.
 */
package com.meituan.msi.log;

import android.util.Log;

/**
 * MSI's log: lines go to logcat under the "MSI" tag.
 */
public final class MsiLogger {
    private static final String TAG = "MSI";

    private MsiLogger() {
    }

    public static void log(String msg) {
        // String.valueOf makes a null message print as "null" instead of failing.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void trace(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void a(String msg) {
        // Same as log, at debug level.
        log(msg);
    }

    public static void logSuccess(Object response) {
        Log.d(TAG, "success: " + response);
    }

    public static void logError(Object response) {
        Log.e(TAG, "error: " + response);
    }

    public static String getStackTraceString(Throwable e) {
        return describe(e);
    }

    public static String getStackTrace(Throwable e) {
        return describe(e);
    }

    public static String stackTraceOf(Throwable e) {
        return describe(e);
    }

    public static String describe(Throwable e) {
        // A null throwable yields the text "null", so callers may pass one without checking.
        return e == null ? "null" : Log.getStackTraceString(e);
    }
}
