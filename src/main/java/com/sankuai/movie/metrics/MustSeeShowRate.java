package com.sankuai.movie.metrics;

import javax.annotation.Nullable;

public final class MustSeeShowRate extends RateReporter {
    public static final MustSeeShowRate INSTANCE = new MustSeeShowRate();

    /**
     * 获取返回码
     */
    @Override
    public final int getResultCode(boolean isSuccess, @Nullable Throwable throwable) {
        if (isSuccess) {
            return 2000;
        }

        // Success has already returned 2000. A failure whose message is exactly data_empty gives
        // -1001; a null throwable or any other message uses the inherited code.
        final String throwableMessage = throwable == null ? null : throwable.getMessage();
        if ("data_empty".equals(throwableMessage)) {
            return -1001;
        }

        return super.getResultCode(isSuccess, throwable);
    }

    /**
     * 获取上报的埋点key
     */
    @Override
    public final String getRateKey() {
        return "drarevel_home_must_see_show_success";
    }

    /**
     * 超时上报的埋点key
     */
    @Override
    public final String getTimeoutRateKey() {
        return null;
    }
}
