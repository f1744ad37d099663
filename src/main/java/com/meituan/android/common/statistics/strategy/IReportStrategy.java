package com.meituan.android.common.statistics.strategy;

/**
 * Decides whether the statistics reporter sends now; the count form gets the number of events
 * waiting.
 */
public interface IReportStrategy {
    boolean needReport();

    boolean needReport(int count);
}
