package com.sankuai.movie.movie.libary;

import com.drarevel.utils.MovieIntents;

/**
 * On a parse error, delegates to MovieTagActivity.onSourceParamError for the held activity.
 */
public final class MovieTagActionFourth implements MovieIntents.ParseErrorCallback {
    public final MovieTagActivity activity;

    public MovieTagActionFourth(MovieTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        MovieTagActivity.onSourceParamError(activity);
    }
}
