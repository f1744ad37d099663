package com.huawei.android.pushagent.utils.common;

import android.util.Log;

/**
 * The push agent's log, written to the system log under the given tag.
 */
public final class PushLog {

    private PushLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
