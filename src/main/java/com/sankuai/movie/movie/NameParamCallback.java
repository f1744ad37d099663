package com.sankuai.movie.movie;

import com.drarevel.utils.MovieIntents;

/**
 * Called by MovieIntents on a parse error of MediaListActivity's link; delegates to refreshData.
 */
public final class NameParamCallback implements MovieIntents.ParseErrorCallback {
    public final MediaListActivity activity;

    public NameParamCallback(MediaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        activity.refreshData();
    }
}
