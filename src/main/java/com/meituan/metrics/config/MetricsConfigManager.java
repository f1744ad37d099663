package com.meituan.metrics.config;

/**
 * The metrics SDK's remote switches per page.
 */
public final class MetricsConfigManager {
    private static final MetricsConfigManager INSTANCE = new MetricsConfigManager();

    private MetricsConfigManager() {
    }

    public static MetricsConfigManager getInstance() {
        return INSTANCE;
    }

    /** Whether the memory of the page of this name is sampled; none unless configured. */
    public boolean isActivityMemoryEnabled(String pageName) {
        return false;
    }
}
