package com.android.meituan.multiprocess;

import android.util.Log;

/**
 * Debug log of the multi-process transfer layer.
 */
public final class Logger2 {

    private static final String TAG = "multiprocess";

    private Logger2() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
