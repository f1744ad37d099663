package com.meituan.android.mrn.monitor;

import android.util.Log;

import com.dianping.networklog.Logan;

/**
 * Writes MRN monitoring entries to the Logan log, in the same form as LogHelper.
 */
public final class MRNMonitorLogger {

    private MRNMonitorLogger() {
    }

    public static void log(String tag, String msg) {
        Logan.w(tag + " : " + msg, 33);
    }

    public static void logError(String tag, Throwable throwable) {
        Logan.w(tag + " : " + Log.getStackTraceString(throwable), 33);
    }

    public static void logError(String tag, String msg, Throwable throwable) {
        Logan.w(tag + " : " + msg + "\n" + Log.getStackTraceString(throwable), 33);
    }
}
