package com.meituan.android.privacy.interfaces.report;

/**
 * Receives each location that the privacy layer records.
 */
public interface LocationReporter {
    void report(double latitude, double longitude);
}
