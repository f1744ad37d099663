package com.dianping.base.push.pushservice;

import android.util.Log;

/**
 * Log of the push service: lines go to the Android log under a "push_" prefixed tag.
 */
public final class PushLogger {
    private static final String PREFIX = "push_";

    private PushLogger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(PREFIX + "push", String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(PREFIX + tag, String.valueOf(msg), t);
    }
}
