package com.sankuai.movie.metrics;

public final class HomeHotRate extends RateReporter {
    public static final RateTracker INSTANCE = new HomeHotRate();

    /**
     * 获取上报的埋点key
     */
    @Override
    public final String getRateKey() {
        return "drarevel_home_hot_success_rate";
    }

    /**
     * 超时上报的埋点key
     */
    @Override
    public final String getTimeoutRateKey() {
        // Null: no timeout key is defined for this tracker.
        return null;
    }
}
