package com.sankuai.movie.movie.libary;

import com.drarevel.utils.MovieIntents;

/**
 * On a parse error, delegates to MovieTagActivity.onSourceValueError for the held activity.
 */
public final class MovieTagActionSixth implements MovieIntents.ParseErrorCallback {
    public final MovieTagActivity activity;

    public MovieTagActionSixth(MovieTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        MovieTagActivity.onSourceValueError(activity);
    }
}
