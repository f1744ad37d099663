package com.meituan.metrics;

import java.util.Map;

/**
 * What FeatureRouter forwards to: whether the metrics features are on, and each monitored call
 * of a given category (for a network request, its URL as the name).
 */
public interface MetricsApis {

    enum ApiCategory {
        API
    }

    /**
     * Returns whether the feature monitors this call.
     */
    boolean dispatch(ApiCategory type, String name, Map<String, String> dimensions);

    boolean isEnabled();
}
