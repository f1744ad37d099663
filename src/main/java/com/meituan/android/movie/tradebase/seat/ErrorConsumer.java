package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

/**
 * Rx error callback that hands the Throwable to SeatSelectFragment.logSubmitError. A value that is
 * not a Throwable makes the cast throw.
 */
public final class ErrorConsumer implements Action1 {
  public final SeatSelectFragment fragment;

  public ErrorConsumer(SeatSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call(Object value) {
    this.fragment.logSubmitError((Throwable)value);
  }
}
