/*
 * Lifecycle observer that casts each changed value to MovieDetailActivityOnTouchModel and passes
 * it to onActivityTouched on the header block given at construction. A null value is forwarded as
 * null.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import com.drarevel.events.adapter.model.MovieDetailActivityOnTouchModel;

import androidx.lifecycle.Observer;

public final class HeaderTouchObserver implements Observer {
    public final AbstractHeaderBlock headerBlock;

    public HeaderTouchObserver(AbstractHeaderBlock abstractHeaderBlock) {
        this.headerBlock = abstractHeaderBlock;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        this.headerBlock.onActivityTouched((MovieDetailActivityOnTouchModel) obj);
    }
}
