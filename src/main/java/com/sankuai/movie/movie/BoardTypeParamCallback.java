/*
 * Parse-error callback for MovieIntents. On error it calls
 * MovieFixboardActivity.accessOnActionButtonClick with the activity given at construction.
 */
package com.sankuai.movie.movie;

import com.drarevel.utils.MovieIntents;

public final class BoardTypeParamCallback implements MovieIntents.ParseErrorCallback {
    public final MovieFixboardActivity activity;

    public BoardTypeParamCallback(MovieFixboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        MovieFixboardActivity.accessOnActionButtonClick(activity);
    }
}
