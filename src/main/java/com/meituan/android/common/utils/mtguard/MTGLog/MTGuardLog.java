package com.meituan.android.common.utils.mtguard.MTGLog;

import android.util.Log;

/**
 * MTGuard's log. Errors go to the reporter the app sets, if any; a failing reporter never reaches
 * the caller.
 */
public final class MTGuardLog {

    private static final String TAG = "MTGuard";

    private static volatile IMTGuardCrashLogReporter reporter;

    private MTGuardLog() {
    }

    public static void setReporter(IMTGuardCrashLogReporter crashLogReporter) {
        reporter = crashLogReporter;
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable));
        IMTGuardCrashLogReporter current = reporter;
        if (current != null) {
            try {
                current.report(throwable);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Same as error: the throwable goes to the app's reporter.
     */
    public static void setErrorLogan(Throwable throwable) {
        error(throwable);
    }

    public static void debug(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }

    public static void info(String tag, String message) {
        Log.i(TAG, tag + ": " + message);
    }
}
