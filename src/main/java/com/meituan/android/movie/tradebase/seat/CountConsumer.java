package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

/**
 * Rx callback that passes the count to SeatSelectFragment.pop. Values that are not Integer make
 * the cast throw.
 */
public final class CountConsumer implements Action1 {
  public final SeatSelectFragment fragment;

  public CountConsumer(SeatSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call(Object value) {
    SeatSelectFragment.pop(this.fragment, (Integer)value);
  }
}
