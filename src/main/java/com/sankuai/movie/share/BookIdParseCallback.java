package com.sankuai.movie.share;

import com.drarevel.utils.MovieIntents;

/**
 * Closes the book comment share page when the book id cannot be read from its uri.
 */
public final class BookIdParseCallback implements MovieIntents.ParseErrorCallback {
    public final BookCommentShareActivity activity;

    public BookIdParseCallback(BookCommentShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        this.activity.refreshContent();
    }
}
