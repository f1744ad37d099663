/*
 * Lifecycle observer that casts each changed value to MovieWishModel and hands it to onWishChanged
 * on the header block given at construction. Null values arrive as null.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import com.drarevel.events.adapter.model.MovieWishModel;

import androidx.lifecycle.Observer;

public final class HeaderWishObserver implements Observer {
    public final AbstractHeaderBlock headerBlock;

    public HeaderWishObserver(AbstractHeaderBlock abstractHeaderBlock) {
        this.headerBlock = abstractHeaderBlock;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.headerBlock.onWishChanged((MovieWishModel) obj);
    }
}
