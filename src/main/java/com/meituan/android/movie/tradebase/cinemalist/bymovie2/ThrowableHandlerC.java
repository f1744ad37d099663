package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import rx.functions.Action1;

/**
 * Passes date-filter failures to onDateFilterError on the held presenter, leaving the Throwable
 * unmapped.
 */
public final class ThrowableHandlerC implements Action1 {
  public final MovieCinemaListPresenter presenter;
  
  public ThrowableHandlerC(MovieCinemaListPresenter paramMovieCinemaListPresenter) {
    this.presenter = paramMovieCinemaListPresenter;
  }
  
  @Override
  public final void call(Object paramObject) {
    this.presenter.onDateFilterError((Throwable)paramObject);
  }
}
