package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import rx.functions.Func1;

/**
 * Captures cityId when constructed. Each emitted Long goes to createMovieObservable as the
 * second id.
 */
public final class CityIdMapper implements Func1 {
  public final Long cityId;
  
  public final MovieCinemaListPresenter presenter;
  
  public CityIdMapper(MovieCinemaListPresenter paramMovieCinemaListPresenter, Long paramLong) {
    this.presenter = paramMovieCinemaListPresenter;
    this.cityId = paramLong;
  }
  
  @Override
  public final Object call(Object paramObject) {
    return this.presenter.createMovieObservable(this.cityId, (Long)paramObject);
  }
}
