package com.meituan.android.mrn.config.horn;

import com.facebook.common.logging.FLog;

/**
 * The log line of a config decision: what was decided, and for what.
 */
public final class ConfigLogger {

    private ConfigLogger() {
    }

    public static void log(String tag, String event, String detail) {
        FLog.i(tag, event + ": " + detail);
    }
}
