package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

/**
 * Rx callback that forwards to SeatSelectFragment.logSubmitClick. A value that is not a
 * SubmitOrderParams makes the cast throw.
 */
public final class OrderFinishConsumer implements Action1 {
  public final SeatSelectFragment fragment;

  public OrderFinishConsumer(SeatSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call(Object value) {
    this.fragment.logSubmitClick((SeatSelectPresenter.SubmitOrderParams)value);
  }
}
