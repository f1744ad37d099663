package com.sankuai.movie.movie;

import com.drarevel.utils.MovieIntents;

/**
 * Called by MovieIntents on a parse error of MediaListActivity's link; delegates to reload.
 */
public final class ListIdParamCallback implements MovieIntents.ParseErrorCallback {
    public final MediaListActivity activity;

    public ListIdParamCallback(MediaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        activity.reload();
    }
}
