package com.meituan.metrics.config;

/**
 * The host app's settings for the metrics SDK. The app subclasses it and overrides what differs
 * from these defaults.
 */
public abstract class MetricsConfig {

    /**
     * Whether the exit info records the last page that was open.
     */
    public boolean isLastPageEnabled() {
        return true;
    }
}
