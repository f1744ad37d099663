package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

/**
 * Rx callback that forwards to SeatSelectFragment.handleLoginRequired. A value that is not a
 * SubmitOrderParams makes the cast throw.
 */
public final class OrderRetryConsumer implements Action1 {
  public final SeatSelectFragment fragment;

  public OrderRetryConsumer(SeatSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call(Object value) {
    this.fragment.handleLoginRequired((SeatSelectPresenter.SubmitOrderParams)value);
  }
}
