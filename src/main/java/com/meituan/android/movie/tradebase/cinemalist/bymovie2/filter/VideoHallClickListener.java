package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.view.View;

/**
 * Click handler that passes the clicked view on to the city name of the held
 * MovieCinemaFilterDistrictSubwayView.
 */
public final class VideoHallClickListener implements View.OnClickListener {
    public final MovieCinemaFilterDistrictSubwayView view;

    public VideoHallClickListener(MovieCinemaFilterDistrictSubwayView movieCinemaFilterDistrictSubwayView) {
        this.view = movieCinemaFilterDistrictSubwayView;
    }

    @Override
    public final void onClick(View view) {
        MovieCinemaFilterDistrictSubwayView.relayCityChange(this.view, view);
    }
}
