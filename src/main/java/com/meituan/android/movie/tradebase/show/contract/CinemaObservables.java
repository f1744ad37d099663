/*
 * Declares six separate Rx Observable streams of MovieCinema, one each for the all, general,
 * favorite, hot, nearby and recent cinema lists.
 */
package com.meituan.android.movie.tradebase.show.contract;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

import rx.Observable;

public interface CinemaObservables {
    Observable<MovieCinema> allCinemas();

    Observable<MovieCinema> cinemas();

    Observable<MovieCinema> favoriteCinemas();

    Observable<MovieCinema> hotCinemas();

    Observable<MovieCinema> nearbyCinemas();

    Observable<MovieCinema> recentCinemas();
}
