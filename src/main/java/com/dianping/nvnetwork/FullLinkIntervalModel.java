/*
 * Holds seven latency and throughput figures as an immutable value: the constructor stores them in
 * parameter order, and each getter returns one of them unchanged. Nothing here computes or checks
 * the figures, so an ordering such as min ≤ p50 ≤ p90 ≤ p99 ≤ max depends entirely on whoever
 * builds the object.
 */
package com.dianping.nvnetwork;

/**
 * Latencies and throughput measured over the full link of the requests sent so far.
 */
public final class FullLinkIntervalModel {
    private final double averageLatency;
    private final double p50Latency;
    private final double p90Latency;
    private final double p99Latency;
    private final double minLatency;
    private final double maxLatency;
    private final double throughput;

    /**
     * Every argument is a double of the same type, so swapping two of them still compiles; callers
     * must pass them in exactly this order.
     */
    public FullLinkIntervalModel(double averageLatency, double p50Latency, double p90Latency, double p99Latency,
            double minLatency, double maxLatency, double throughput) {
        this.averageLatency = averageLatency;
        this.p50Latency = p50Latency;
        this.p90Latency = p90Latency;
        this.p99Latency = p99Latency;
        this.minLatency = minLatency;
        this.maxLatency = maxLatency;
        this.throughput = throughput;
    }

    public double getAverageLatency() {
        return averageLatency;
    }

    public double getP50Latency() {
        return p50Latency;
    }

    public double getP90Latency() {
        return p90Latency;
    }

    public double getP99Latency() {
        return p99Latency;
    }

    public double getMinLatency() {
        return minLatency;
    }

    public double getMaxLatency() {
        return maxLatency;
    }

    public double getThroughput() {
        return throughput;
    }
}
