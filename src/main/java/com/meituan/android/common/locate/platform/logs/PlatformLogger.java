package com.meituan.android.common.locate.platform.logs;

import com.meituan.android.common.locate.util.LogUtils;

/**
 * The locate platform's log: messages with a level (Log.DEBUG by default) to the SDK's debug log.
 */
public final class PlatformLogger {
    private PlatformLogger() {
    }

    public static void log(String msg) {
        log(msg, android.util.Log.DEBUG);
    }

    public static void log(String msg, int level) {
        LogUtils.log("[" + level + "] " + msg);
    }
}
