/*
 * Carries the movie and row position to UserMovieListRatingFragment.trackDeleteEvent when run; it
 * touches no list data.
 */
package com.sankuai.movie.mine.mine;

import com.drarevel.android.common.model.Movie;

/**
 * A rating delete that was cancelled: only logged.
 */
public final class DeleteCancelListener implements Runnable {
    public final Movie movie;
    public final int position;

    public DeleteCancelListener(Movie movie, int position) {
        this.movie = movie;
        this.position = position;
    }

    @Override
    public final void run() {
        UserMovieListRatingFragment.trackDeleteEvent(this.movie, this.position);
    }
}
