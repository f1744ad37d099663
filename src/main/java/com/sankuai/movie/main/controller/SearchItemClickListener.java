/*
 * Click handler for one search row. It keeps the flipper and the row's item, and on click forwards
 * both with the clicked view through SearchViewFlipper.dispatchClick to the flipper's private
 * notifyItemClick.
 */
package com.sankuai.movie.main.controller;

import android.view.View;

public final class SearchItemClickListener implements View.OnClickListener {
    public final SearchViewFlipper.Data data;
    public final SearchViewFlipper flipper;

    public SearchItemClickListener(SearchViewFlipper searchViewFlipper, SearchViewFlipper.Data data) {
        this.flipper = searchViewFlipper;
        this.data = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SearchViewFlipper.dispatchClick(this.flipper, this.data, view);
    }
}
