/*
 * Click handler for one overseas search row. It keeps the flipper, the row's TextView and the
 * row's item. On click it passes all three, plus the clicked view, through
 * SearchViewFlipperOverseas.dispatchClick to the flipper's private notifyItemClick.
 */
package com.sankuai.movie.main.controller;

import android.view.View;
import android.widget.TextView;

public final class OverseasItemClickListener implements View.OnClickListener {
    public final SearchViewFlipperOverseas.DataOverseas data;
    public final SearchViewFlipperOverseas flipper;
    public final TextView view;

    public OverseasItemClickListener(SearchViewFlipperOverseas searchViewFlipperOverseas, TextView textView, SearchViewFlipperOverseas.DataOverseas dataOverseas) {
        this.flipper = searchViewFlipperOverseas;
        this.view = textView;
        this.data = dataOverseas;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SearchViewFlipperOverseas.dispatchClick(this.flipper, this.view, this.data, view);
    }
}
