package com.meituan.android.common.locate.megrez.library.utils;

import android.util.Log;

/**
 * Debug log of the sensor library (megrez). While the log is enabled each message goes to the
 * system log and to the handler that a debug tool set, if any.
 */
public final class MegrezLogUtils {
    private static final String TAG = "Megrez";
    private static volatile boolean sLogEnable;
    private static volatile LogHandler sHandler;

    private MegrezLogUtils() {
    }

    public static boolean isLogEnable() {
        return sLogEnable;
    }

    public static void setLogEnable(boolean enable) {
        sLogEnable = enable;
    }

    /** null clears the handler. */
    public static void setLogHandler(LogHandler handler) {
        sHandler = handler;
    }

    public static void d(String msg) {
        if (!sLogEnable) {
            return;
        }
        Log.d(TAG, String.valueOf(msg));
        LogHandler handler = sHandler;
        if (handler != null) {
            handler.onLog(String.valueOf(msg));
        }
    }

    public static void log(Throwable t) {
        Log.w(TAG, t == null ? "null" : t.toString(), t);
        LogHandler handler = sHandler;
        if (sLogEnable && handler != null) {
            handler.onLog(String.valueOf(t));
        }
    }

    /** Hears each message of the debug log. */
    public interface LogHandler {
        void onLog(String msg);
    }
}
