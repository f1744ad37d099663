/*
 * Lifecycle observer that casts each changed value to MovieSeenModel and hands it to onSeenChanged
 * on the header block given at construction. Null values arrive as null.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import com.drarevel.events.adapter.model.MovieSeenModel;

import androidx.lifecycle.Observer;

public final class HeaderSeenObserver implements Observer {
    public final AbstractHeaderBlock headerBlock;

    public HeaderSeenObserver(AbstractHeaderBlock abstractHeaderBlock) {
        this.headerBlock = abstractHeaderBlock;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.headerBlock.onSeenChanged((MovieSeenModel) obj);
    }
}
