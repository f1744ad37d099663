package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

/**
 * Rx callback that passes the count to SeatSelectFragment.onRegionSelected. Values that are not Integer make
 * the cast throw.
 */
public final class CountConsumer implements Action1 {
  public final SeatSelectFragment fragment;

  public CountConsumer(SeatSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call(Object value) {
    this.fragment.onRegionSelected((Integer)value);
  }
}
