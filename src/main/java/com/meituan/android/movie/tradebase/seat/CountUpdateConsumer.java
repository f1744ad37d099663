package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

/**
 * Rx callback that passes the count to SeatSelectFragment.handleRegionStatus. Values that are not
 * Integer make the cast throw.
 */
public final class CountUpdateConsumer implements Action1 {
  public final SeatSelectFragment fragment;

  public CountUpdateConsumer(SeatSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call(Object value) {
    this.fragment.handleRegionStatus((Integer)value);
  }
}
