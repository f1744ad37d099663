package com.meituan.android.privacy.locate;

import android.util.Log;

/**
 * Log of the privacy location layer.
 */
public final class LocateLogger {
    private LocateLogger() {
    }

    public static void log(String message) {
        Log.d("PrivacyLocate", message);
    }
}
