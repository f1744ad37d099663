package com.meituan.metrics.traffic.trace;

/**
 * The traffic report's schedule: which report a trace's traffic is asked for.
 */
public class ReportProvider {

    /** The report asked: the one made at start, or the one made every ten minutes. */
    public enum ReportRequest {
        START,
        TEN_MIN
    }
}
