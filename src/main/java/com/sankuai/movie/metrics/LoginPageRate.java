package com.sankuai.movie.metrics;

public final class LoginPageRate extends RateReporter {
    public static final RateTracker INSTANCE = new LoginPageRate();

    public LoginPageRate() {
        // INSTANCE is built when the class is initialized, so its start time marks that moment.
        setStartTime(System.currentTimeMillis());
    }

    /**
     * 获取上报的埋点key
     */
    @Override
    public final String getRateKey() {
        return "drarevel_login_page_success_rate";
    }

    /**
     * 超时上报的埋点key
     */
    @Override
    public final String getTimeoutRateKey() {
        return null;
    }
}
