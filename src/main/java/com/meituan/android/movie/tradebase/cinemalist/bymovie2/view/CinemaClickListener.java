/*
 * Remembers a cinema and its row position at creation, and passes both with the clicked view to
 * the adapter's onCinemaClick.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import android.view.View;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinema2;

public final class CinemaClickListener implements View.OnClickListener {
    public final MovieCinema2 cinema;
    public final int position;
    public final MovieCinemaListAdapter owner;

    public CinemaClickListener(MovieCinemaListAdapter owner, MovieCinema2 movieCinema, int position) {
        this.owner = owner;
        this.cinema = movieCinema;
        // The position is fixed at creation, so a click reports the index from the binding that
        // created this listener.
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.onCinemaClick(this.cinema, this.position, view);
    }
}
