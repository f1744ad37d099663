package com.meituan.mtwebkit.internal;

import android.util.Log;

import com.dianping.networklog.Logan;

/**
 * Writes the web kit's log lines (a tag, the text and an optional error) to the local log.
 */
public final class LoganReporter {

    private static final int LOG_TYPE = 3;

    private LoganReporter() {
    }

    public static void log(String tag, String content) {
        report(tag, content, null);
    }

    public static void report(String tag, String content, Throwable throwable) {
        String text = "[" + tag + "] " + content;
        if (throwable != null) {
            text = text + "\n" + Log.getStackTraceString(throwable);
        }
        Logan.w(text, LOG_TYPE);
    }
}
