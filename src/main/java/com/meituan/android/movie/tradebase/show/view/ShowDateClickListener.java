/*
 * A click listener made on each bind of a show date item; it forwards the click, with the holder
 * and the position captured at bind time, to ShowDateAdapter through its static dispatchDateClick
 * bridge.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

public final class ShowDateClickListener implements View.OnClickListener {
    public final ShowDateAdapter adapter;
    public final ShowDateAdapter.ShowDateViewHolder holder;
    public final int position;

    public ShowDateClickListener(ShowDateAdapter showDateAdapter, ShowDateAdapter.ShowDateViewHolder showDateViewHolder, int i) {
        this.adapter = showDateAdapter;
        this.holder = showDateViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ShowDateAdapter.dispatchDateClick(this.adapter, this.holder, this.position, view);
    }
}
