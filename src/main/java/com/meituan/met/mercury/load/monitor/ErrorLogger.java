package com.meituan.met.mercury.load.monitor;

import android.util.Log;

/**
 * Logs a failure of the loader's own work under its tag and step.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void logError(String tag, String step, Throwable t) {
        Log.e("DDD_" + tag, step, t);
    }
}
