/*
 * Click listener for one show cell; it stores the adapter, show and position from bind time and
 * hands the click back to the adapter's dispatchShowClick.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import android.view.View;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinema2;

public final class ShowClickListener implements View.OnClickListener {
    public final MovieCinemaShowAdapter adapter;
    public final MovieCinema2.CellShow show;
    public final int position;

    public ShowClickListener(MovieCinemaShowAdapter adapter, MovieCinema2.CellShow show, int position) {
        this.adapter = adapter;
        this.show = show;
        this.position = position;
    }
    @Override
    public final void onClick(View view) {
        // Uses the position saved at bind time, not the holder's current position.
        MovieCinemaShowAdapter.dispatchShowClick(adapter, show,position, view);
    }
}
