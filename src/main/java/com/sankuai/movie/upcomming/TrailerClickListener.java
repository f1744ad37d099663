/*
 * Handles a tap on one trailer card. It keeps its TrailerAdapter and the position from bind time,
 * and on click hands both, with the view, to performTrailerClick, which reaches the adapter's
 * private click handling.
 */
package com.sankuai.movie.upcomming;

import android.view.View;

public final class TrailerClickListener implements View.OnClickListener {
    public final UpcomingMovieAdapter.TrailerAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        UpcomingMovieAdapter.TrailerAdapter.performTrailerClick(this.adapter, this.position, view);
    }

    public TrailerClickListener(UpcomingMovieAdapter.TrailerAdapter trailerAdapter, int i) {
        this.adapter = trailerAdapter;
        this.position = i;
    }
}
