/*
 * Click listener built with a header block and a movie. Each click calls onNameMoreClicked with
 * that same movie and the clicked view, so the listener always refers to the movie it was built
 * with.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import android.view.View;

import com.drarevel.android.common.model.Movie;

public final class HeaderMovieClickListener implements View.OnClickListener {
    public final AbstractHeaderBlock headerBlock;
    public final Movie movie;

    public HeaderMovieClickListener(AbstractHeaderBlock abstractHeaderBlock, Movie movie) {
        this.headerBlock = abstractHeaderBlock;
        this.movie = movie;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.headerBlock.onNameMoreClicked(this.movie, view);
    }
}
