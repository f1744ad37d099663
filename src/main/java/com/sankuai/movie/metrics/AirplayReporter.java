/*
 * Names the airplay success-rate key for the shared reporter. No start time is set, so events
 * carry the report time, and the null timeout key silences reportOvertime.
 */
package com.sankuai.movie.metrics;

import javax.annotation.Nullable;

public final class AirplayReporter extends RateReporter {

    public static final RateTracker INSTANCE = new AirplayReporter();

    public AirplayReporter() {
    }

    @Nullable
    @Override
    public final String getRateKey() {
        return "drarevel_airplay_success_rate";
    }

    @Nullable
    @Override
    public final String getTimeoutRateKey() {
        return null;
    }

}
