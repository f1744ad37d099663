/*
 * Click listener fixed to one adapter position: each click sends that position and the clicked
 * view through CinemaListAdapter.dispatchClick to the adapter's item-click listener.
 */
package com.sankuai.movie.movie.search.adapter;

import android.view.View;

public final class CinemaItemClickListener implements View.OnClickListener {
    public final CinemaListAdapter adapter;
    public final int position;

    public CinemaItemClickListener(CinemaListAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CinemaListAdapter.dispatchClick(this.adapter, this.position, view);
    }
}
