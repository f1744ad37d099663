package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.meituan.android.movie.tradebase.model.Movie;

import rx.functions.Func1;

/**
 * Maps each Movie through attachShareComments on the held presenter. The returned object replaces
 * the Movie downstream.
 */
public final class MovieMapper implements Func1 {
  public final MovieCinemaListPresenter presenter;
  
  public MovieMapper(MovieCinemaListPresenter paramMovieCinemaListPresenter) {
    this.presenter = paramMovieCinemaListPresenter;
  }
  
  @Override
  public final Object call(Object paramObject) {
    return this.presenter.attachShareComments((Movie)paramObject);
  }
}
