/*
 * Turns a RecentTimeAdapter item click into CinemaItemBinder's session-click dispatch, passing
 * along the binder and cinema captured at construction.
 */
package com.sankuai.movie.cinema;

import android.view.View;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.sankuai.movie.cinema.adapter.RecentTimeAdapter;

public final class CinemaItemClickListener implements RecentTimeAdapter.OnItemClickListener {
    public final CinemaItemBinder binder;
    public final MovieCinema cinema;

    public CinemaItemClickListener(CinemaItemBinder cinemaItemBinder, MovieCinema movieCinema) {
        this.binder = cinemaItemBinder;
        this.cinema = movieCinema;
    }

    @Override
    public final void onItemClick(View view) {
        // The binder is passed in explicitly, so each listener always reports the one cinema it
        // was built with.
        CinemaItemBinder.dispatchSessionClick(this.binder, this.cinema, view);
    }
}
