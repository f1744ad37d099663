package com.sankuai.movie.movie.award;

import com.drarevel.utils.MovieIntents;

/**
 * Shows the exception page when a URI parameter cannot be parsed.
 */
public final class ParseFailureCallback implements MovieIntents.ParseErrorCallback {
    public final MovieAwardListActivity activity;

    public ParseFailureCallback(MovieAwardListActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a URI parameter fails to parse. readArguments creates one of these for each
     * parameter.
     */
    @Override
    public final void onError() {
        activity.showExceptionPage();
    }
}
