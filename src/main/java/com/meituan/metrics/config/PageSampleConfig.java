package com.meituan.metrics.config;

/**
 * Which pages the metrics' samplers take samples of.
 */
public final class PageSampleConfig {
    private static final PageSampleConfig INSTANCE = new PageSampleConfig();

    private PageSampleConfig() {
    }

    public static PageSampleConfig getInstance() {
        return INSTANCE;
    }

    /** Whether the page of this name is sampled; none unless configured. */
    public boolean isPageEnabled(String pageName) {
        return false;
    }
}
