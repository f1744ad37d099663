package com.sankuai.movie.metrics;

public final class HomeBannerRate extends RateReporter {
    public static final RateTracker INSTANCE = new HomeBannerRate();

    /**
     * 获取上报的埋点key
     */
    @Override
    public final String getRateKey() {
        return "drarevel_home_banner_success_rate";
    }

    /**
     * 超时上报的埋点key
     */
    @Override
    public final String getTimeoutRateKey() {
        // Null: this tracker defines no timeout key, only the success-rate key.
        return null;
    }
}
