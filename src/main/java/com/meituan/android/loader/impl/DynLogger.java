package com.meituan.android.loader.impl;

import android.util.Log;

/**
 * Log of the dynamic loader: errors always, debug lines only while the loader's debug is on.
 */
public final class DynLogger {
    private static final String TAG = "DynLoader";

    private DynLogger() {
    }

    public static void debug(String msg) {
        if (DynamicLoader.isDebug()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
