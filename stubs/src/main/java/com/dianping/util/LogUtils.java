// Stand-in for the maker's util SDK (com.dianping.util): its levelled log, written to logcat under the caller's tag.
package com.dianping.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** An exception's text, logged at error level. */
    public static void exception(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
