/*
 * Names both a success key and a timeout key for the cinema page, so reportWithError and
 * reportOvertime each send events.
 */
package com.sankuai.movie.metrics;

import javax.annotation.Nullable;

public final class CinemaPageReporter extends RateReporter {

    public static final RateReporter INSTANCE = new CinemaPageReporter();

    public CinemaPageReporter() {
        // Setting the start here times every report from construction; the static INSTANCE is
        // built when the class is first initialized.
        setStartTime(System.currentTimeMillis());
    }

    @Nullable
    @Override
    public final String getRateKey() {
        return "drarevel_movie_cinema_page_success_rate";
    }

    @Nullable
    @Override
    public final String getTimeoutRateKey() {
        return "drarevel_movie_cinema_page_timeout_rate";
    }

}
