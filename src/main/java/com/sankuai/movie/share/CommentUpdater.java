package com.sankuai.movie.share;

import com.drarevel.utils.MovieIntents;

/**
 * Closes the book comment share page when the comment of a new intent cannot be read from its uri.
 */
public final class CommentUpdater implements MovieIntents.ParseErrorCallback {
    public final BookCommentShareActivity activity;

    public CommentUpdater(BookCommentShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        this.activity.resetContent();
    }
}
