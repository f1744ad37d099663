/*
 * Bridges the ScrollListener callback to the region selector, forwarding the SlowScrollView and
 * all four int arguments unchanged, in their arriving order, to updateArrowVisibility.
 */
package com.meituan.android.movie.tradebase.seat.view;

import com.meituan.android.movie.tradebase.seat.event.ScrollListener;

public final class RegionScrollListener implements ScrollListener {
    public final MovieSeatRegionSelectorView selectorView;

    public RegionScrollListener(MovieSeatRegionSelectorView movieSeatRegionSelectorView) {
        this.selectorView = movieSeatRegionSelectorView;
    }

    @Override // com.meituan.android.movie.tradebase.seat.event.ScrollListener
    public final void onScrolled(SlowScrollView slowScrollView, int i, int i2, int i3, int i4) {
        this.selectorView.updateArrowVisibility(slowScrollView, i, i2, i3, i4);
    }
}
