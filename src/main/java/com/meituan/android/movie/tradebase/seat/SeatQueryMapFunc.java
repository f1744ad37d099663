package com.meituan.android.movie.tradebase.seat;

import rx.functions.Func1;

/**
 * Maps seat request parameters to whatever the presenter's fetchSeats returns.
 */
public final class SeatQueryMapFunc implements Func1<SeatSelectPresenter.SelectSeatParams, Object> {
  public final SeatSelectPresenter presenter;
  public SeatQueryMapFunc(SeatSelectPresenter presenter) {
    this.presenter = presenter;
  }
  @Override public Object call(SeatSelectPresenter.SelectSeatParams arg) {
    return com.meituan.android.movie.tradebase.seat.SeatSelectPresenter.fetchSeats(presenter, arg);
  }
}
