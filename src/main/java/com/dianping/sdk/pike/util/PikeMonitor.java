package com.dianping.sdk.pike.util;

import com.dianping.sdk.pike.PikeLogger;

/**
 * The long link's monitor reports (a failed step under its key and code, with its sizes, cost and
 * details), written to the link's log as PikeTracker does.
 */
public final class PikeMonitor {

    private static final String TAG = "PikeMonitor";

    private PikeMonitor() {
    }

    public static void report(String key, int code, int requestBytes, int responseBytes, int cost, String ip,
            String message, String extra) {
        PikeLogger.log(TAG, "key: " + key + ", code: " + code + ", request: " + requestBytes + ", response: "
                + responseBytes + ", cost: " + cost + ", ip: " + ip + ", message: " + message + ", extra: " + extra);
    }
}
