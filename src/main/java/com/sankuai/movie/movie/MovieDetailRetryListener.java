package com.sankuai.movie.movie;

import com.drarevel.utils.MovieIntents;

/**
 * Shows the activity's exception page when MovieIntents reports a parse error.
 */
public final class MovieDetailRetryListener implements MovieIntents.ParseErrorCallback {
    public final MovieDetailActivity activity;

    public MovieDetailRetryListener(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        activity.showExceptionPage();
    }
}
