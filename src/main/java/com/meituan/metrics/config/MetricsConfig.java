package com.meituan.metrics.config;

import com.meituan.metrics.Metrics;

/**
 * The host app's settings for the metrics SDK. The app subclasses it and overrides what differs
 * from these defaults.
 */
public abstract class MetricsConfig {

    /** The settings when the app gave none to Metrics.init. */
    private static final MetricsConfig DEFAULT = new MetricsConfig() {
    };

    /** The traffic traces' thresholds and limits; its defaults (-1) keep the traffic reports off. */
    public volatile MetricsTrafficConfig trafficTraceConfig = new MetricsTrafficConfig();

    /**
     * The settings that the app gave to Metrics.init, else the defaults.
     */
    public static MetricsConfig getInstance() {
        MetricsConfig config = Metrics.getInstance().getConfig();
        return config != null ? config : DEFAULT;
    }

    /**
     * Whether the exit info records the last page that was open.
     */
    public boolean isLastPageEnabled() {
        return true;
    }

    public MetricsTrafficConfig getTrafficTraceConfig() {
        return trafficTraceConfig;
    }
}
