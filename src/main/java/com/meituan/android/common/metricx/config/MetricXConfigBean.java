package com.meituan.android.common.metricx.config;

/**
 * The metrics SDK's remote switches, as its configuration delivers them (JSON fields of the same
 * names); each is off until a configuration turns it on.
 */
public class MetricXConfigBean {
    /** Whether the traffic traces may remove their stored channels. */
    public boolean trafficRemoveChannelEnable;
    /** Whether the scroll hitch recorder aggregates frame metrics. */
    public boolean frameMetricsAggregatorEnable;
}
