package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.meituan.android.movie.tradebase.model.Movie;

import rx.functions.Action1;

/**
 * End consumer of the Movie stream. It passes each Movie to showMovie on the held presenter.
 */
public final class MovieHandler implements Action1 {
  public final MovieCinemaListPresenter presenter;
  
  public MovieHandler(MovieCinemaListPresenter paramMovieCinemaListPresenter) {
    this.presenter = paramMovieCinemaListPresenter;
  }
  
  @Override
  public final void call(Object paramObject) {
    this.presenter.showMovie((Movie)paramObject);
  }
}
