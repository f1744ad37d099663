package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import rx.functions.Action1;

/**
 * Routes movie-detail failures to onMovieDetailError. The emitted value must be a Throwable.
 */
public final class ThrowableHandlerB implements Action1 {
  public final MovieCinemaListPresenter presenter;
  
  public ThrowableHandlerB(MovieCinemaListPresenter paramMovieCinemaListPresenter) {
    this.presenter = paramMovieCinemaListPresenter;
  }
  
  @Override
  public final void call(Object paramObject) {
    this.presenter.onMovieDetailError((Throwable)paramObject);
  }
}
