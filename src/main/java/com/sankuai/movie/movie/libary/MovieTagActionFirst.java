package com.sankuai.movie.movie.libary;

import com.drarevel.utils.MovieIntents;

/**
 * On a parse error, delegates to MovieTagActivity.onCatParamError for the held activity.
 */
public final class MovieTagActionFirst implements MovieIntents.ParseErrorCallback {
    public final MovieTagActivity activity;

    public MovieTagActionFirst(MovieTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        MovieTagActivity.onCatParamError(activity);
    }
}
