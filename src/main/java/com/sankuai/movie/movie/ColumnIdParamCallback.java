package com.sankuai.movie.movie;

import com.drarevel.utils.MovieIntents;

/**
 * Called by MovieIntents on a parse error of MediaListActivity's link; delegates to retry.
 */
public final class ColumnIdParamCallback implements MovieIntents.ParseErrorCallback {
    public final MediaListActivity activity;

    public ColumnIdParamCallback(MediaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        activity.retry();
    }
}
