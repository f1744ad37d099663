package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.view.View;

/**
 * Click handler that passes the clicked view on to the subway tab of the held
 * MovieCinemaFilterDistrictSubwayView.
 */
public final class HornConfigListener implements View.OnClickListener {
    public final MovieCinemaFilterDistrictSubwayView view;

    public HornConfigListener(MovieCinemaFilterDistrictSubwayView movieCinemaFilterDistrictSubwayView) {
        this.view = movieCinemaFilterDistrictSubwayView;
    }

    @Override
    public final void onClick(View view) {
        MovieCinemaFilterDistrictSubwayView.relaySubwayClick(this.view, view);
    }
}
