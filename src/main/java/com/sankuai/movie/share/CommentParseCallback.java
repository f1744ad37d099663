package com.sankuai.movie.share;

import com.drarevel.utils.MovieIntents;

/**
 * Closes the book comment share page when the comment cannot be read from its uri.
 */
public final class CommentParseCallback implements MovieIntents.ParseErrorCallback {
    public final BookCommentShareActivity activity;

    public CommentParseCallback(BookCommentShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        this.activity.restoreContent();
    }
}
