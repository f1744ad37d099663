package com.meituan.android.common.dfingerprint.utils.log;

import android.util.Log;

/**
 * Log of the device-fingerprint collectors: a collector that fails writes its error here and
 * goes on.
 */
public final class DFPLog {
    private static final String TAG = "DFP";

    private DFPLog() {
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, "collect failed", throwable);
    }
}
