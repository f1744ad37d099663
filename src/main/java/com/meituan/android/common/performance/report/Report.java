package com.meituan.android.common.performance.report;

/**
 * An upload of the performance SDK's stored records: switched on or off, started, and stopped.
 */
public interface Report {
    void setReport(boolean isReport);

    boolean isReport();

    void report();

    void finish();
}
