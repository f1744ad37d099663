/*
 * Both methods log at info level under one tag.
 */
package com.meituan.met.mercury.load.config;

import android.util.Log;

import java.util.Map;

/**
 * The resource loader's log, under the tag "DDD".
 */
public final class LoadLogger {
    private static final String TAG = "DDD";

    private LoadLogger() {
    }

    public static void log(String msg) {
        // String.valueOf makes a null message log as "null".
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String key, String msg, Map<String, ?> params) {
        // params is appended as its toString(), e.g. {id=3}; null params add nothing.
        Log.i(TAG, key + " " + msg + (params != null ? " " + params : ""));
    }
}
