package com.drarevel.android.cinema.cinemalist.bymovie;

import android.content.Intent;

import com.drarevel.android.cinema.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.MovieBaseView;

import rx.Observable;

/**
 * The page of a movie's cinema list: it turns the movie ids asked for into loads, and builds the
 * page that a tapped cinema opens.
 */
public interface CinemaListView extends MovieBaseView {
    Observable.Transformer<Long, Long> createCinemaSource();

    Intent buildCinemaIntent(MovieCinema cinema, long movieId, String showDate);
}
