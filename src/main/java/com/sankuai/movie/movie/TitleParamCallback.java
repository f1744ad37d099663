package com.sankuai.movie.movie;

import com.drarevel.utils.MovieIntents;

/**
 * Called by MovieIntents on a parse error; delegates to accessRefreshAfterTitle.
 */
public final class TitleParamCallback implements MovieIntents.ParseErrorCallback {
    public final MovieFixboardActivity activity;

    public TitleParamCallback(MovieFixboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        MovieFixboardActivity.accessRefreshAfterTitle(activity);
    }
}
