package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;

import rx.functions.Func1;

/**
 * Maps seat info to the fragment's submit-click stream for that seat info (mapSeatEvents).
 */
public final class SeatInfoMapFunc implements Func1<MovieSeatInfo, Object> {
  public final SeatSelectFragment presenter;
  public SeatInfoMapFunc(SeatSelectFragment presenter) {
    this.presenter = presenter;
  }
  @Override public Object call(MovieSeatInfo arg) {
    return this.presenter.mapSeatEvents(arg);
  }
}
