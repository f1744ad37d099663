package com.meituan.android.movie.tradebase.seat;

import rx.functions.Func1;

/**
 * Maps each emitted Long to whatever the presenter's requestCancel returns.
 */
public final class LongMapFunc implements Func1<Long, Object> {
  public final SeatSelectPresenter presenter;
  public LongMapFunc(SeatSelectPresenter presenter) {
    this.presenter = presenter;
  }
  @Override public Object call(Long arg) {
    return com.meituan.android.movie.tradebase.seat.SeatSelectPresenter.requestCancel(presenter, arg);
  }
}
