package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

/**
 * Rx callback that passes the flag to SeatSelectFragment.onStopMedia. Values that are not
 * Boolean make the cast throw.
 */
public final class BooleanConsumer implements Action1 {
  public final SeatSelectFragment fragment;

  public BooleanConsumer(SeatSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call(Object value) {
    this.fragment.onStopMedia((Boolean)value);
  }
}
