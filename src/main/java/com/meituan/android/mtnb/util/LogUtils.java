package com.meituan.android.mtnb.util;

import android.util.Log;

/**
 * The bridge's log lines, written to logcat under one tag; debug lines only once logging is
 * switched on.
 */
public class LogUtils {
    private static final String TAG = "MTNB";
    private static volatile boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void d(String msg) {
        if (logEnabled) {
            Log.d(TAG, msg);
        }
    }

    public static void log(Class<?> cls, Throwable e) {
        Log.e(TAG, cls.getSimpleName(), e);
    }
}
