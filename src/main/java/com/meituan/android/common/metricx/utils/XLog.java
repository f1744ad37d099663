package com.meituan.android.common.metricx.utils;

import android.util.Log;

/**
 * The metrics SDK's log: each call joins its parts into one message under the tag.
 */
public final class XLog {

    private XLog() {
    }

    public static void d(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void i(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void e(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }

    /**
     * Formats the message with String.format.
     */
    public static void df(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    private static String join(Object... parts) {
        StringBuilder message = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                message.append(part);
            }
        }
        return message.toString();
    }

    /**
     * Where the metrics SDK's log also goes (the Logan file log): whether it is on, whether it is
     * echoed to the console, the process tag and the write itself.
     */
    public interface IXLogCallback {
        boolean enable();

        boolean log2Console();

        String tag();

        void print2Logan(String tag, String format);
    }
}
