package com.meituan.mtmap.mtsdk.core.utils;

import android.util.Log;

import java.util.Map;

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

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /** An event of the map's life (init, loading, lifetime) with its values, as a log line. */
    public static void track(String event, Map<String, Object> values) {
        Log.i(TAG, event + " " + values);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
