package com.sankuai.movie.metrics;

public final class HomeComingRate extends RateReporter {
    public static final RateTracker INSTANCE = new HomeComingRate();

    /**
     * 获取上报的埋点key
     */
    @Override
    public final String getRateKey() {
        return "drarevel_home_coming_success_rate";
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
