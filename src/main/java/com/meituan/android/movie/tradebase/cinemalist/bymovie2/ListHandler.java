package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import java.util.List;

import rx.functions.Action1;

/**
 * The cast is to a raw List, so element types are checked only where showShowDates reads them.
 */
public final class ListHandler implements Action1 {
  public final MovieCinemaListPresenter presenter;
  
  public ListHandler(MovieCinemaListPresenter paramMovieCinemaListPresenter) {
    this.presenter = paramMovieCinemaListPresenter;
  }
  
  @Override
  public final void call(Object paramObject) {
    this.presenter.showShowDates((List)paramObject);
  }
}
