/*
 * Writes debug and error lines under one log tag, the same one ArbiterHook uses.
 */
package com.sankuai.meituan.arbiter.hook;

import android.util.Log;

/**
 * Debug log of the activity hook and the router.
 */
public final class DebugLogUtil {
    private static final String TAG = "ArbiterHook";

    private DebugLogUtil() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    /**
     * Appends the parts with no separator; a null part appears as "null".
     */
    public static void log(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        Log.d(TAG, sb.toString());
    }
}
