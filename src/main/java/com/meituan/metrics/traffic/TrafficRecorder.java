package com.meituan.metrics.traffic;

/**
 * Starts the traffic record of one request.
 */
public final class TrafficRecorder {

    private TrafficRecorder() {
    }

    public static TrafficCall newCall(String url, TrafficHub hub) {
        return new TrafficCall(new TrafficRecord(url), hub);
    }
}
