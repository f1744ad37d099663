package com.sankuai.android.share.helper;

import android.util.Log;

/**
 * Debug log of the share flow.
 */
public final class ShareLogger {
    private static final String TAG = "share";

    private ShareLogger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
