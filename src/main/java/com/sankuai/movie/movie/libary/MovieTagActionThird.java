package com.sankuai.movie.movie.libary;

import com.drarevel.utils.MovieIntents;

/**
 * On a parse error, delegates to MovieTagActivity.onCatValueError for the held activity.
 */
public final class MovieTagActionThird implements MovieIntents.ParseErrorCallback {
    public final MovieTagActivity activity;

    public MovieTagActionThird(MovieTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        MovieTagActivity.onCatValueError(activity);
    }
}
