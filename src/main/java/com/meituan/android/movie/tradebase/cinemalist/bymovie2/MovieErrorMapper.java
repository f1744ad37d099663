package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.meituan.android.movie.tradebase.model.Movie;

import rx.functions.Func1;

/**
 * Maps a Throwable to keepMovieOnError's result for the captured Movie, instead of emitting an error.
 */
public final class MovieErrorMapper implements Func1 {
  public final Movie movie;
  
  public MovieErrorMapper(Movie paramMovie) {
    this.movie = paramMovie;
  }
  
  @Override
  public final Object call(Object paramObject) {
    return MovieCinemaListPresenter.keepMovieOnError(this.movie, (Throwable)paramObject);
  }
}
