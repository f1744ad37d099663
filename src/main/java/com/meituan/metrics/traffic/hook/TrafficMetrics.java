package com.meituan.metrics.traffic.hook;

import com.meituan.metrics.traffic.okhttp3.OkHttp3Interceptor;

/**
 * Attaches the metrics SDK's traffic hooks to a network client builder.
 */
public final class TrafficMetrics {
    private TrafficMetrics() {
    }

    /** An OkHttp 3 builder gets the traffic, request, privacy and launch interceptors; others are left as they are. */
    public static void attach(Object builder) {
        new OkHttp3Interceptor().onWrapper(builder);
    }
}
