/*
 * Static wrappers over android.util.Log at three levels: log, logInfo and info write at info, d
 * and debug at debug, and logError, e and error at error. Each passes the message through
 * String.valueOf first, so a null message is written as the text "null".
 */
package com.belvevex.live.common.util;

import android.util.Log;

/**
 * The live module's log: every line goes to logcat under its tag.
 */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * With enabled false nothing is written; otherwise this is the same as log.
     */
    public static void logIf(boolean enabled, String tag, String msg) {
        if (enabled) {
            log(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Log.e writes the throwable's stack trace after the message.
     */
    public static void logError(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
