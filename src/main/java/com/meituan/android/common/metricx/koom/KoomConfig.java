/*
 * Abstract settings read by Koom.start, which runs the monitor only when isEnable returns true.
 */
package com.meituan.android.common.metricx.koom;

/**
 * Settings of the memory-dump monitor.
 */
public abstract class KoomConfig {
    public abstract boolean isEnable();

    public abstract int getUnrestrictedUploadSizeLimit();

    public abstract boolean isMemoryThresholdDumpEnable();
}
