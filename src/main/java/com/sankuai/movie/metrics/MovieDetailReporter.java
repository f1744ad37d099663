/*
 * Tracks a movie detail page that loads two parts, detail info and the actor list, and reports
 * once both have answered. startTiming opens a round, recordResult files each part's outcome and
 * error text, and reportIfComplete sends one success-rate event when both are in. checkFinished
 * separately sends one timeout-rate event, guarded by its own flag. All state lives in public
 * fields on the shared INSTANCE, so a new startTiming discards an unfinished round.
 */
package com.sankuai.movie.metrics;

import android.text.TextUtils;

import java.util.HashMap;

import javax.annotation.Nullable;

public final class MovieDetailReporter extends RateReporter {

    public static final MovieDetailReporter INSTANCE = new MovieDetailReporter();

    /**
     * -1 means unset; checkFinished compares the end times against the start times.
     */
    public long actorStartTime = -1;
    public long actorEndTime = -1;
    public long detailStartTime = -1;
    public long detailEndTime = -1;
    public boolean finished = false;
    /**
     * Keyed only by "detail_info" and "actor_list"; a missing key means that part has not answered
     * yet.
     */
    public HashMap<String, Boolean> results = new HashMap<>();
    public StringBuilder messages = new StringBuilder();
    public boolean resultsReported = false;

    public MovieDetailReporter() {
    }

    /**
     * Resets both once-only flags and clears results and messages.
     */
    public final void startTiming() {
        results.clear();
        messages.setLength(0);
        detailStartTime = System.currentTimeMillis();
        actorStartTime = System.currentTimeMillis();
        setStartTime(System.currentTimeMillis());
        resultsReported = false;
        finished = false;
    }

    /**
     * Error text is appended as "category:msg。" for any non-empty message, but only the two known
     * categories are recorded; other categories add text only.
     */
    public final void recordResult(String category, boolean success, String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            messages.append(category).append(':').append(errorMsg).append('。');
        }
        switch (category) {
            case "detail_info":
                results.put("detail_info", success);
                reportIfComplete();
                break;
            case "actor_list":
                results.put("actor_list", success);
                reportIfComplete();
                break;
        }
    }

    private void reportIfComplete() {
        if (resultsReported) {
            return;
        }
        // The combined flag is true only if both parts succeeded. The throwable is always
        // non-null, so on success RateReporter puts the gathered messages, possibly empty, into
        // the union id.
        if (results.get("actor_list") != null && results.get("detail_info") != null) {
            resultsReported = true;
            reportWithError(results.get("actor_list") && results.get("detail_info"), new Throwable(messages.toString()));
        }
    }

    public final void checkFinished() {
        if (finished) {
            return;
        }
        // Both spans must be under 10,000 ms; then it reports 2001 only when both parts succeeded,
        // and otherwise leaves finished false so a later call can try again. A span of 10,000 ms
        // or more reports a timeout once.
        if (detailEndTime - detailStartTime < 10_000 && actorEndTime - actorStartTime < 10_000) {
            if (results.get("actor_list") != null && results.get("actor_list") && results.get("detail_info") != null && results.get("detail_info")) {
                finished = true;
                reportOvertime(true, null);
            }
        } else {
            finished = true;
            reportOvertime(false, new Throwable("timeout"));
        }
    }

    @Nullable
    @Override
    public final String getRateKey() {
        return "drarevel_movie_detail_page_success_rate";
    }

    @Nullable
    @Override
    public final String getTimeoutRateKey() {
        return "drarevel_movie_detail_page_timeout_rate";
    }

    @Override
    public final int getFallbackCode() {
        return -912;
    }

}
