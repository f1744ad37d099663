package com.meituan.android.common.locate.util;

import android.util.Log;

/**
 * Debug log of the location SDK. d() and log(String) print only while the log is enabled;
 * failures are always printed with their stack.
 */
public final class LogUtils {
    private static final String TAG = "MtLocate";
    private static volatile boolean sLogEnable;

    private LogUtils() {
    }

    public static boolean isLogEnable() {
        return sLogEnable;
    }

    public static void setLogEnable(boolean enable) {
        sLogEnable = enable;
    }

    public static void d(String msg) {
        if (sLogEnable) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void log(String msg) {
        if (sLogEnable) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void log(Throwable t) {
        Log.w(TAG, t == null ? "null" : t.toString(), t);
    }

    public static void log(Class<?> where, Throwable t) {
        Log.w(TAG, (where == null ? "" : where.getSimpleName() + ": ") + (t == null ? "null" : t.toString()), t);
    }

    public static void logError(Throwable t) {
        Log.e(TAG, t == null ? "null" : t.toString(), t);
    }
}
