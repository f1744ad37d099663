/*
 * Click listener that forwards every click, together with the clicked view, to the onClick method
 * of the movie header block supplied at construction.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import android.view.View;

public final class MovieHeaderClickListener5 implements View.OnClickListener {
    public final MovieHeaderBlock headerBlock;

    public MovieHeaderClickListener5(MovieHeaderBlock movieHeaderBlock) {
        this.headerBlock = movieHeaderBlock;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.headerBlock.onClick(view);
    }
}
