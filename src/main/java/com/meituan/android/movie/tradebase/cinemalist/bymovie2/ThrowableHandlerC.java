package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import rx.functions.Action1;

/**
 * Passes date-filter failures to callDateFilterError on the held presenter, leaving the Throwable
 * unmapped.
 */
public final class ThrowableHandlerC implements Action1 {
  public final MovieCinemaListPresenter presenter;
  
  public ThrowableHandlerC(MovieCinemaListPresenter paramMovieCinemaListPresenter) {
    this.presenter = paramMovieCinemaListPresenter;
  }
  
  @Override
  public final void call(Object paramObject) {
    MovieCinemaListPresenter.callDateFilterError(this.presenter, (Throwable)paramObject);
  }
}
