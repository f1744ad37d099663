/*
 * Click listener that forwards every tap to the held filter view's onDistrictClick.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.view.View;

public final class HomePresenter implements View.OnClickListener {
    public final MovieCinemaFilterDistrictSubwayView view;

    public HomePresenter(MovieCinemaFilterDistrictSubwayView movieCinemaFilterDistrictSubwayView) {
        this.view = movieCinemaFilterDistrictSubwayView;
    }

    @Override
    public final void onClick(View view) {
        // The parameter shadows the field, so this.view is the filter view and view is the clicked
        // widget.
        this.view.onDistrictClick(view);
    }
}
