package com.sankuai.waimai.alita.core.utils;

import android.util.Log;

import java.util.Map;

/**
 * Writes the SDK's trace lines and reports to the log.
 */
public final class MonitorUtil {
    private static final String TAG = "Alita";

    private MonitorUtil() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void report(String type, String bundleId, String action, Map<String, ?> values) {
        Log.i(TAG, type + " " + bundleId + " " + action + " " + values);
    }
}
