package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

/**
 * Stateless error sink that delegates to the static logDismissError.
 */
public final class DismissErrorAction implements Action1<Throwable> {
  public static final DismissErrorAction INSTANCE = new DismissErrorAction();
  @Override public void call(Throwable arg) {
    com.meituan.android.movie.tradebase.seat.SeatSelectFragment.logDismissError(arg);
  }
}
