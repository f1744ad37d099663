/*
 * Forwards a click on a nested tour item to TourShowAdapter.onAddClickFrom with the adapter and
 * the fixed position captured when the listener was built.
 */
package com.sankuai.movie.movie.search.adapter.tour.show;

import android.view.View;

public final class TourCardClickListener implements View.OnClickListener {
    public final TourShowAdapter adapter;
    public final int position;

    public TourCardClickListener(TourShowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        TourShowAdapter.onAddClickFrom(adapter, position, v);
    }
}
