/*
 * Captures a city name when constructed and passes it, with each emitted MovieCinemaRoadShowModel,
 * to onRoadShowLoaded on the held presenter. Values of any other type fail the cast.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaRoadShowModel;

import rx.functions.Action1;

public final class RoadShowHandler implements Action1 {
    public final String cityName;
    public final MovieCinemaListByMoviePresenter tip;

    public RoadShowHandler(MovieCinemaListByMoviePresenter movieCinemaListByMoviePresenter, String str) {
        this.tip = movieCinemaListByMoviePresenter;
        this.cityName = str;
    }

    @Override
    public final void call(Object obj) {
        this.tip.onRoadShowLoaded(this.cityName, (MovieCinemaRoadShowModel) obj);
    }
}
