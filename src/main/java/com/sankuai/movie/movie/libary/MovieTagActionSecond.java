package com.sankuai.movie.movie.libary;

import com.drarevel.utils.MovieIntents;

/**
 * On a parse error, delegates to MovieTagActivity.onCatKeyError for the held activity.
 */
public final class MovieTagActionSecond implements MovieIntents.ParseErrorCallback {
    public final MovieTagActivity activity;

    public MovieTagActionSecond(MovieTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        MovieTagActivity.onCatKeyError(activity);
    }
}
