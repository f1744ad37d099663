package com.meituan.android.mrn.utils;

import android.util.Log;

/**
 * Builds the text of MRN log entries.
 */
public final class LogUtils {

    private LogUtils() {
    }

    // "[bundle] message", followed by the stack trace after a CRLF when there is one
    public static String buildMessage(String bundleName, String msg, Throwable e) {
        StringBuilder builder = new StringBuilder();
        builder.append('[').append(bundleName).append("] ").append(msg);
        if (e != null) {
            builder.append("\r\n").append(Log.getStackTraceString(e));
        }
        return builder.toString();
    }
}
