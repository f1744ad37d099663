package com.meituan.android.common.weaver.interfaces.diagnose;

/**
 * Whether a page step is kept for the offline trace only or also reported as an online metric.
 */
public enum PageStepLevel {
    OFFLINE_TRACE,
    ONLINE_METRICS
}
