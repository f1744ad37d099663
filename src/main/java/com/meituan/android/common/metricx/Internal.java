package com.meituan.android.common.metricx;

import com.meituan.metrics.provider.CrashReporterConfig;

/**
 * Settings shared inside the metrics SDK.
 */
public final class Internal {
    public static volatile CrashReporterConfig sCrashReporterConfig;

    private Internal() {
    }
}
