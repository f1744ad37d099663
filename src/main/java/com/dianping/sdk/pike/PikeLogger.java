package com.dianping.sdk.pike;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Log of the long-link client: lines go to the Android log under a "pike_" prefixed tag; debug
 * lines only while the client runs in debug mode.
 */
public final class PikeLogger {
    private static final String PREFIX = "pike_";

    private PikeLogger() {
    }

    public static void log(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg, Throwable t) {
        Log.w(PREFIX + tag, String.valueOf(msg), t);
    }

    public static void d(String tag, String[] msgs) {
        if (!PikeEnvironment.isDebug() || msgs == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String m : msgs) {
            sb.append(m);
        }
        Log.d(PREFIX + tag, sb.toString());
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }

    public static String getStackTrace(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
