package com.meituan.metrics.laggy;

/**
 * One snapshot of a thread's stack, taken at a point in time.
 */
public class ThreadStackInfo {
    /**
     * When the snapshot was taken, in milliseconds.
     */
    public long timestamp;
    public StackTraceElement[] stackTrace;

    public ThreadStackInfo(long timestamp, StackTraceElement[] stackTrace) {
        this.timestamp = timestamp;
        this.stackTrace = stackTrace;
    }
}
