package com.dianping.nvnetwork.util;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Makes the trace id sent with each request in M-SHARK-TRACEID: a per-process prefix and a
 * running count, so ids are unique within a process and sortable by send order.
 */
public final class TraceIdGenerator {
    private static final TraceIdGenerator INSTANCE = new TraceIdGenerator();

    private final String prefix = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    private final AtomicLong counter = new AtomicLong();

    private TraceIdGenerator() {
    }

    public static TraceIdGenerator getInstance() {
        return INSTANCE;
    }

    public String nextTraceId() {
        return prefix + "-" + System.currentTimeMillis() + "-" + counter.incrementAndGet();
    }
}
