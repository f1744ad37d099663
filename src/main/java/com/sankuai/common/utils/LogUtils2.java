/*
 * Writes debug messages and exceptions to the Android log, with exceptions under a fixed tag and
 * empty text.
 */
package com.sankuai.common.utils;

import android.util.Log;

public final class LogUtils2 {

    private LogUtils2() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logException(Throwable e) {
        Log.e("LogUtils2", "", e);
    }
}
