/*
 * Forwards a click to MovieSeatReduceDetailBlock's static hideBlock, passing the block captured at
 * construction together with the view that was clicked.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.view.View;

public final class ReduceDetailClickListener implements View.OnClickListener {
    public final MovieSeatReduceDetailBlock block;

    public ReduceDetailClickListener(MovieSeatReduceDetailBlock movieSeatReduceDetailBlock) {
        this.block = movieSeatReduceDetailBlock;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MovieSeatReduceDetailBlock.hideBlock(this.block, view);
    }
}
