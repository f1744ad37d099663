package com.sankuai.movie.movie.libary;

import com.drarevel.utils.MovieIntents;

/**
 * On a parse error, delegates to MovieTagActivity.onSourceKeyError for the held activity.
 */
public final class MovieTagActionFifth implements MovieIntents.ParseErrorCallback {
    public final MovieTagActivity activity;

    public MovieTagActionFifth(MovieTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        MovieTagActivity.onSourceKeyError(activity);
    }
}
