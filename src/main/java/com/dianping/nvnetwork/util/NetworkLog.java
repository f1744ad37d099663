package com.dianping.nvnetwork.util;

import android.util.Log;

import com.dianping.nvnetwork.NVGlobal;

/**
 * The network layer's logcat lines; debug lines are written only in debug mode.
 */
public final class NetworkLog {
    private static final String TAG = "nvnetwork";

    private NetworkLog() {
    }

    public static void debug(String message) {
        if (NVGlobal.debug()) {
            Log.d(TAG, message);
        }
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
