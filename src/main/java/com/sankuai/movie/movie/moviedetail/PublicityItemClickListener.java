/*
 * Binds a fixed position at construction so that a click calls the publicity pager adapter's
 * onResourceClick with that position and the clicked view; each position needs its own listener
 * instance.
 */
package com.sankuai.movie.movie.moviedetail;

import android.view.View;

public final class PublicityItemClickListener implements View.OnClickListener {

    public final MovieDetailPublicityListView.PublicityPagerAdapter adapter;
    public final int position;

    public PublicityItemClickListener(MovieDetailPublicityListView.PublicityPagerAdapter publicityPagerAdapter, int position) {
        this.adapter = publicityPagerAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.adapter.onResourceClick(this.position, view);
    }
}
