/*
 * Writes the map core's messages to logcat under one tag, with one method per priority; d, e and
 * logUnhandled forward to debug and error.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.util.Log;

/**
 * The map core's log: writes to logcat under one tag.
 */
public final class LogUtil {
    private static final String TAG = "MTMapSDK";

    private LogUtil() {
    }

    public static void verbose(String msg) {
        // String.valueOf makes a null message print as "null".
        Log.v(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        debug(msg);
    }

    /**
     * log writes at info priority, the same as info.
     */
    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        error(msg);
    }

    public static void logUnhandled(String msg) {
        error(msg);
    }
}
