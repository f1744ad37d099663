package com.sankuai.movie.movie;

import com.drarevel.utils.MovieIntents;

/**
 * Called by MovieIntents on a parse error of CommentShareActivity's link; delegates to finishShareFromEvent.
 */
public final class CommentIntentCallback implements MovieIntents.ParseErrorCallback {
    public final CommentShareActivity activity;

    public CommentIntentCallback(CommentShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        activity.finishShareFromEvent();
    }
}
