/*
 * Supplies a fixed rate key, no timeout key and result codes for one reporter shared through
 * INSTANCE; success maps to 2000 and two specific failure messages map to -1001.
 */
package com.sankuai.movie.metrics;

import javax.annotation.Nullable;

public final class BroadcastingRate extends RateReporter {
    public static final BroadcastingRate INSTANCE = new BroadcastingRate();

    /**
     * 获取返回码
     */
    @Override
    public final int getResultCode(boolean isSuccess, @Nullable Throwable throwable) {
        if (isSuccess) {
            return 2000;
        }

        // A null throwable yields a null message, which matches neither string below, so it falls
        // through to the inherited code.
        final String throwableMessage = throwable == null ? null : throwable.getMessage();
        if ("data_empty".equals(throwableMessage) || "dep_discount_ad_missing".equals(throwableMessage)) {
            return -1001;
        }

        return super.getResultCode(isSuccess, throwable);
    }

    /**
     * 获取上报的埋点key
     */
    @Override
    public final String getRateKey() {
        return "drarevel_home_broad_casting_success";
    }

    /**
     * 超时上报的埋点key
     */
    @Override
    public final String getTimeoutRateKey() {
        // Returns null, so this reporter has no timeout key.
        return null;
    }
}
