package com.sankuai.movie.movie;

/**
 * Posted once the share card is laid out, when the quote marks have their width: fits the movie
 * name between them.
 */
final class AdjustTitleRunnable implements Runnable {
    private final CommentShareFragment fragment;

    AdjustTitleRunnable(CommentShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.adjustTitleWidth();
    }
}
