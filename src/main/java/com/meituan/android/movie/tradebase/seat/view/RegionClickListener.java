/*
 * Ties one region entry to its selector: the index and TextView captured at construction are
 * passed with the clicked view to onRegionClicked, so each region needs its own instance for the
 * selector to tell which was tapped.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.view.View;
import android.widget.TextView;

public final class RegionClickListener implements View.OnClickListener {
    public final MovieSeatRegionSelectorView selectorView;
    public final int index;
    public final TextView regionText;

    public RegionClickListener(MovieSeatRegionSelectorView movieSeatRegionSelectorView, int i, TextView textView) {
        this.selectorView = movieSeatRegionSelectorView;
        this.index = i;
        this.regionText = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.selectorView.onRegionClicked(this.index, this.regionText, view);
    }
}
