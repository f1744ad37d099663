package com.sankuai.movie.movie;

import com.drarevel.utils.MovieIntents;

/**
 * Called by MovieIntents on a parse error of CommentShareActivity's link; delegates to finishShareFromClick.
 */
public final class MovieIdCallback implements MovieIntents.ParseErrorCallback {
    public final CommentShareActivity activity;

    public MovieIdCallback(CommentShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        activity.finishShareFromClick();
    }
}
