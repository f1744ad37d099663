/*
 * Bridges the header block's push-dialog callback to the fragment, pausing the trailer whenever
 * that dialog is shown.
 */
package com.sankuai.movie.movie;

import com.sankuai.movie.movie.moviedetail.block.headerblock.AbstractHeaderBlock;

public final class HeaderBlockCallback implements AbstractHeaderBlock.PushDialogCallback {
    public final MovieDetailFragment owner;

    public HeaderBlockCallback(MovieDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPushDialogShown() {
        owner.pauseTrailer();
    }
}
