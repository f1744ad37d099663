/*
 * Holds the fragment, movie and row position taken at creation and on run hands them to the
 * fragment's onDeleteClicked; the position is not looked up again when it runs.
 */
package com.sankuai.movie.mine.mine;

import com.drarevel.android.common.model.Movie;

/**
 * The confirmed delete of one rating.
 */
public final class DeleteConfirmListener implements Runnable {
    public final UserMovieListRatingFragment fragment;
    public final Movie movie;
    public final int position;

    public DeleteConfirmListener(UserMovieListRatingFragment fragment, Movie movie, int position) {
        this.fragment = fragment;
        this.movie = movie;
        this.position = position;
    }

    @Override
    public final void run() {
        this.fragment.onDeleteClicked(this.movie, this.position);
    }
}
