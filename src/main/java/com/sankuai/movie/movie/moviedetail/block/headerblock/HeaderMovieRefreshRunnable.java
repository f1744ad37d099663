/*
 * Runnable that calls showNameMoreIfTruncated on the header block with the movie captured at
 * construction. It does no work of its own, so the timing of the check depends on where it is
 * posted.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import com.drarevel.android.common.model.Movie;

public final class HeaderMovieRefreshRunnable implements Runnable {
    public final AbstractHeaderBlock headerBlock;
    public final Movie movie;

    public HeaderMovieRefreshRunnable(AbstractHeaderBlock abstractHeaderBlock, Movie movie) {
        this.headerBlock = abstractHeaderBlock;
        this.movie = movie;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.headerBlock.showNameMoreIfTruncated(this.movie);
    }
}
