package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import rx.functions.Action1;

/**
 * Error callback that passes movie-id mapping failures to onMapMovieIdError on the held
 * presenter.
 */
public final class ThrowableHandlerH implements Action1 {
  public final MovieCinemaListPresenter presenter;
  
  public ThrowableHandlerH(MovieCinemaListPresenter paramMovieCinemaListPresenter) {
    this.presenter = paramMovieCinemaListPresenter;
  }
  
  @Override
  public final void call(Object paramObject) {
    this.presenter.onMapMovieIdError((Throwable)paramObject);
  }
}
