// Stand-in for the maker's tunnel kit (com.dianping.nvtunnelkit, outside code): its logger, writing to logcat.
package com.dianping.nvtunnelkit.log;

import android.util.Log;

import com.dianping.nvnetwork.NVGlobal;

public final class TunnelLog {

    private TunnelLog() {
    }

    /** Debug lines are written only in debug mode. */
    public static boolean isDebug() {
        return NVGlobal.debug();
    }

    public static void debug(String tag, String message) {
        if (isDebug()) {
            Log.d(tag, message);
        }
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
