/*
 * Deferred submit: running it calls the score activity's submit with the fragment captured at
 * construction, so both stay referenced until it runs.
 */
package com.sankuai.movie.movie.moviedetail;

/**
 * Submits the score once the account is verified.
 */
public final class VerifiedSubmitCallback implements Runnable {
    public final MovieDetailScoreActivity activity;
    public final MovieDetailScoreFragment fragment;

    public VerifiedSubmitCallback(MovieDetailScoreActivity activity, MovieDetailScoreFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.activity.submit(this.fragment);
    }
}
