package com.meituan.android.movie.tradebase.show.intent;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

import rx.Observable;

/**
 * Taps on the feature cells under the cinema header of the show page.
 */
public interface ShowFeatureCellsIntent {
    Observable<MovieCinema> saleInfoClickEvents();

    Observable<MovieCinema> vipInfoClickEvents();

    Observable<MovieCinema> cardClickEvents();

    Observable<MovieCinema> couponClickEvents();

    Observable<MovieCinema> fansMeetingClickEvents();

    Observable<MovieCinema> cinemaCouponPackClickEvents();
}
