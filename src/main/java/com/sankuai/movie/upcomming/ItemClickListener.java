/*
 * Handles a tap on one row of UpcomingMovieAdapter. It fixes the adapter, the bind-time position
 * and the holder when it is built. On click it passes them, with the clicked view, to
 * performItemClick, which reaches the adapter's private click handling.
 */
package com.sankuai.movie.upcomming;

import android.view.View;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;

public final class ItemClickListener implements View.OnClickListener {
    public final UpcomingMovieAdapter adapter;
    public final int position;
    public final ChainViewHolder holder;

    @Override
    public final void onClick(View view) {
        UpcomingMovieAdapter.performItemClick(this.adapter, this.position, this.holder, view);
    }

    public ItemClickListener(UpcomingMovieAdapter upcomingMovieAdapter, int i, ChainViewHolder chainViewHolder) {
        this.adapter = upcomingMovieAdapter;
        this.position = i;
        this.holder = chainViewHolder;
    }
}
