/*
 * Rx callback that casts each value to Void for SeatSelectFragment.hidePriceDetail; any non-null
 * value makes the cast throw.
 */
package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

public final class VoidConsumer implements Action1 {
  public final SeatSelectFragment fragment;

  public VoidConsumer(SeatSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call(Object value) {
    this.fragment.hidePriceDetail((Void)value);
  }
}
