package com.dianping.nvnetwork.util;

import com.dianping.nvnetwork.Request;

/**
 * Writes a line to the network log for each request that is handed to the client.
 */
public final class RequestTracer {
    private RequestTracer() {
    }

    public static void trace(Request request) {
        NetworkLog.debug("exec request " + request.reqId() + ": " + request.method() + " " + request.url());
    }
}
