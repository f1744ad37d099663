/*
 * Names the search result success and timeout keys, so both reportWithError and reportOvertime
 * send events.
 */
package com.sankuai.movie.metrics;

import javax.annotation.Nullable;

public final class SearchResultReporter extends RateReporter {

    public static final SearchResultReporter INSTANCE = new SearchResultReporter();

    public SearchResultReporter() {
    }

    @Nullable
    @Override
    public final String getRateKey() {
        return "drarevel_search_result_success_rate";
    }

    @Nullable
    @Override
    public final String getTimeoutRateKey() {
        return "drarevel_search_result_timeout_rate";
    }

    /**
     * Gives -912 for network types above 5, the same value as the base.
     */
    @Override
    public final int getFallbackCode() {
        return -912;
    }
}
