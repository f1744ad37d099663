/*
 * Forwards a position callback to MovieCinemaDateFilterHeader: a request to centre an index
 * selects that date index on the owner, and every index is reported as selectable.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import com.drarevel.android.common.view.PositionCallback;

public final class ClickLoginForwarder implements PositionCallback {
    public final MovieCinemaDateFilterHeader owner;

    public ClickLoginForwarder(MovieCinemaDateFilterHeader owner) {
        this.owner = owner;
    }

    @Override
    public final void scrollToCenter(int dateIndex) {
        this.owner.selectDateIndex(dateIndex);
    }

    @Override
    public final boolean canSelect(int dateIndex) {
        return true;
    }
}
