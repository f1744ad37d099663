package com.dianping.nvnetwork.util;

import com.dianping.networklog.Logan;

/**
 * Writes a line about the network layer's own state to the network log.
 */
public final class LogReporter {

    private LogReporter() {
    }

    public static void report(String message) {
        Logan.w("shark " + message, 4);
    }
}
