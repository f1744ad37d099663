package com.sankuai.movie.movie;

import com.drarevel.utils.MovieIntents;

/**
 * Called by MovieIntents on a parse error; delegates to accessOnUserProfileOpened.
 */
public final class IdParamCallback implements MovieIntents.ParseErrorCallback {
    public final MovieFixboardActivity activity;

    public IdParamCallback(MovieFixboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        MovieFixboardActivity.accessOnUserProfileOpened(activity);
    }
}
