package com.meituan.metrics.traffic.report;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Adds up the time that traffic counting itself takes, by stage name, separately for the request
 * side and the response side.
 */
public final class TrafficReporter {
    private static final Map<String, Long> COST_MILLIS = new ConcurrentHashMap<>();

    private TrafficReporter() {
    }

    public static void mark(boolean request, String stage, long start) {
        String key = (request ? "req_" : "resp_") + stage;
        long cost = System.currentTimeMillis() - start;
        COST_MILLIS.merge(key, cost, Long::sum);
    }
}
