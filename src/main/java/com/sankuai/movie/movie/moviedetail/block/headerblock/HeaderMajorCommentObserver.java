/*
 * Lifecycle observer that casts each changed value to MovieMajorCommentModel and passes it to
 * onMajorCommentChanged on the header block. A null value passes through the cast as null.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import com.drarevel.events.adapter.model.MovieMajorCommentModel;

import androidx.lifecycle.Observer;

public final class HeaderMajorCommentObserver implements Observer {
    public final AbstractHeaderBlock headerBlock;

    public HeaderMajorCommentObserver(AbstractHeaderBlock abstractHeaderBlock) {
        this.headerBlock = abstractHeaderBlock;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.headerBlock.onMajorCommentChanged((MovieMajorCommentModel) obj);
    }
}
