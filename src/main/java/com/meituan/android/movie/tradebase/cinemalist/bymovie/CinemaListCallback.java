package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import android.content.Intent;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.MovieBaseView;

import rx.Observable;

/**
 * The page of a movie's cinema list: it passes the movie ids asked for on to the loads, and
 * builds the page that a tapped cinema opens.
 */
public interface CinemaListCallback extends MovieBaseView {
    Observable.Transformer<Long, Long> getRequestTransformer();

    Intent buildCinemaIntent(MovieCinema movieCinema, long movieId, String showDate);
}
