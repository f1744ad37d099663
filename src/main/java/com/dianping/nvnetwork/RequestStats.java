package com.dianping.nvnetwork;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Facts gathered about one request while it is routed, kept by request id for the latest
 * requests.
 */
public final class RequestStats {
    private static final int MAX_KEPT = 200;

    private static final Map<String, RequestStats> STATS = new LinkedHashMap<String, RequestStats>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, RequestStats> eldest) {
            return size() > MAX_KEPT;
        }
    };

    /** Whether the UDP probe found UDP usable when the request was routed. */
    public volatile boolean quicUdpOk;

    public static RequestStats get(String reqId) {
        synchronized (STATS) {
            RequestStats stats = STATS.get(reqId);
            if (stats == null) {
                stats = new RequestStats();
                STATS.put(reqId, stats);
            }
            return stats;
        }
    }
}
