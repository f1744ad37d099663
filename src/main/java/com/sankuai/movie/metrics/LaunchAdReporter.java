/*
 * Reports launch-ad results with a caller-set code in place of the usual success-or-network code;
 * the null timeout key makes reportOvertime a no-op.
 */
package com.sankuai.movie.metrics;

import javax.annotation.Nullable;

public final class LaunchAdReporter extends RateReporter {

    public static final LaunchAdReporter INSTANCE = new LaunchAdReporter();

    /**
     * Stays 0 until setCode runs, and is read on every report, so set it before calling report.
     */
    public int code;

    public final void setCode(int code) {
        this.code = code;
    }

    /**
     * Both arguments are ignored, so a failure report still sends whatever code was last set.
     */
    @Override
    public final int getResultCode(boolean success, @Nullable Throwable throwable) {
        return code;
    }

    @Nullable
    @Override
    public final String getRateKey() {
        return "drarevel_launch_ad_success_rate";
    }

    @Nullable
    @Override
    public final String getTimeoutRateKey() {
        return null;
    }
}
