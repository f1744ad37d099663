package com.meituan.android.common.statistics.utils;

import android.util.Log;

/**
 * 埋点日志
 */
public final class LogUtil {
    private static final String TAG = "statistics";

    /** The SDK's debug logging, switched on for the "statistics" log tag (log.tag.statistics DEBUG). */
    public static boolean isLogEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void log(String message) {
        if (isLogEnabled()) {
            Log.d(TAG, message);
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
