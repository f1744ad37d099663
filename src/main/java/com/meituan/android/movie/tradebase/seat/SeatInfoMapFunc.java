package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;

import rx.functions.Func1;

/**
 * Maps seat info to the value returned by the fragment's static showSeatInfo.
 */
public final class SeatInfoMapFunc implements Func1<MovieSeatInfo, Object> {
  public final SeatSelectFragment presenter;
  public SeatInfoMapFunc(SeatSelectFragment presenter) {
    this.presenter = presenter;
  }
  @Override public Object call(MovieSeatInfo arg) {
    return this.presenter.showSeatInfo(arg);
  }
}
