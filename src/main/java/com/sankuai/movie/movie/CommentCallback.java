package com.sankuai.movie.movie;

import com.drarevel.utils.MovieIntents;

/**
 * Called by MovieIntents on a parse error of CommentShareActivity's link; delegates to finishShare.
 */
public final class CommentCallback implements MovieIntents.ParseErrorCallback {
    public final CommentShareActivity activity;

    public CommentCallback(CommentShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        activity.finishShare();
    }
}
