package com.meituan.android.mtnb.util;

import android.util.Log;

/**
 * The bridge's log lines, written to logcat under one tag.
 */
public class LogUtils {
    private static final String TAG = "MTNB";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(Class<?> cls, Throwable e) {
        Log.e(TAG, cls.getSimpleName(), e);
    }
}
