package com.sankuai.movie.metrics;

public final class HomeDiamondRate extends RateReporter {
    public static final RateTracker INSTANCE = new HomeDiamondRate();

    /**
     * 获取上报的埋点key
     */
    @Override
    public final String getRateKey() {
        return "drarevel_home_diamond_success_rate";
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
