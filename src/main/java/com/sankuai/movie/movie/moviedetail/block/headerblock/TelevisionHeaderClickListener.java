/*
 * Click listener that routes each click through the static
 * TelevisionHeaderBlock.dispatchOpenEpisodeList. It passes the block captured at construction as
 * the first argument and the clicked view as the second.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import android.view.View;

public final class TelevisionHeaderClickListener implements View.OnClickListener {
    public final TelevisionHeaderBlock headerBlock;

    public TelevisionHeaderClickListener(TelevisionHeaderBlock televisionHeaderBlock) {
        this.headerBlock = televisionHeaderBlock;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TelevisionHeaderBlock.dispatchOpenEpisodeList(this.headerBlock, view);
    }
}
