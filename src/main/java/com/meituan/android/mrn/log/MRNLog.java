package com.meituan.android.mrn.log;

import com.facebook.common.logging.FLog;

/**
 * Marks bundle events in the log under their tag.
 */
public final class MRNLog {
    private static final String TAG = "MRNLog";

    private MRNLog() {
    }

    public static void logInfo(String tag) {
        FLog.i(TAG, tag);
    }

    public static void logError(String tag) {
        FLog.e(TAG, tag);
    }
}
