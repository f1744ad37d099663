package com.meituan.android.common.metricx.utils;

/**
 * A named log of the metrics SDK's parts (the log reporter's is "babel"): each message goes to
 * the SDK's log under the caller's tag, prefixed with the part's name.
 */
public final class Logger {
    private static final Logger BABEL = new Logger("babel");

    private final String name;

    private Logger(String name) {
        this.name = name;
    }

    public static Logger getBabelLogger() {
        return BABEL;
    }

    public void e(String tag, Object... parts) {
        Object[] all = new Object[(parts == null ? 0 : parts.length) + 1];
        all[0] = "[" + name + "] ";
        if (parts != null) {
            System.arraycopy(parts, 0, all, 1, parts.length);
        }
        XLog.e(tag, all);
    }
}
