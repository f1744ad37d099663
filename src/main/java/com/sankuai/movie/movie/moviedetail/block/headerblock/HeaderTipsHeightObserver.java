/*
 * Lifecycle observer that casts each changed value to MovieDetailTipsHeightModel and passes it to
 * onTipsHeightChanged on the header block given at construction. A null value is forwarded as
 * null.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import com.drarevel.events.adapter.model.MovieDetailTipsHeightModel;

import androidx.lifecycle.Observer;

public final class HeaderTipsHeightObserver implements Observer {
    public final AbstractHeaderBlock headerBlock;

    public HeaderTipsHeightObserver(AbstractHeaderBlock abstractHeaderBlock) {
        this.headerBlock = abstractHeaderBlock;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.headerBlock.onTipsHeightChanged((MovieDetailTipsHeightModel) obj);
    }
}
