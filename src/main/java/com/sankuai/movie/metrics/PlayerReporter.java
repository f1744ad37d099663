/*
 * Reports the player success rate only; the null timeout key silences reportOvertime.
 */
package com.sankuai.movie.metrics;

import javax.annotation.Nullable;

public final class PlayerReporter extends RateReporter {

    public static final RateTracker INSTANCE = new PlayerReporter();

    public PlayerReporter() {
    }

    @Nullable
    @Override
    public final String getRateKey() {
        return "drarevel_player_success_rate";
    }

    @Nullable
    @Override
    public final String getTimeoutRateKey() {
        return null;
    }


    /**
     * Any failure gives -1001 without the network check the base makes; success defers to the
     * base, which gives 2000.
     */
    @Override
    public final int getResultCode(boolean success, @Nullable Throwable throwable) {
        if (!success) {
            return -1001;
        } else {
            return super.getResultCode(true, throwable);
        }
    }
}
