package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaFilterAreaInfo;

import rx.functions.Action2;

/**
 * Action2 that receives a (group, child) pick and passes it to the view's subway pick. Both arguments
 * are cast to SubItemVO, and nulls pass through.
 */
public final class AppEnvironment implements Action2 {
    public final MovieCinemaFilterDistrictSubwayView view;

    public AppEnvironment(MovieCinemaFilterDistrictSubwayView movieCinemaFilterDistrictSubwayView) {
        this.view = movieCinemaFilterDistrictSubwayView;
    }

    @Override
    public final void call(Object obj, Object obj2) {
        MovieCinemaFilterDistrictSubwayView.relaySubwaySelect(this.view, (MovieCinemaFilterAreaInfo.SubItemVO) obj, (MovieCinemaFilterAreaInfo.SubItemVO) obj2);
    }
}
