package com.dianping.nvnetwork.fork;

import com.dianping.nvnetwork.Request;

import java.util.Map;

/**
 * Notes on a request why the router sent it over plain HTTP, for the request's perf report.
 */
public final class RouteRecorder {

    private RouteRecorder() {
    }

    public static void record(Request request, String reason, String tag) {
        Map<String, Object> extra = request.getPerfExtraMap();
        if (extra == null) {
            return;
        }
        extra.put("routeReason", reason);
        if (tag != null) {
            extra.put("routeTag", tag);
        }
    }
}
