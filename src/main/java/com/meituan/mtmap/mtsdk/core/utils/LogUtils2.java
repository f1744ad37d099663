package com.meituan.mtmap.mtsdk.core.utils;

import android.util.Log;

/**
 * The renderer SDK's log lines, under the tag "mtmap".
 */
public final class LogUtils2 {
    public static final String TAG = "mtmap";

    private LogUtils2() {
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
