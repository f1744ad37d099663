package com.meituan.android.common.statistics.utils;

import android.util.Log;

/**
 * 埋点日志
 */
public final class LogUtil {

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
