package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

/**
 * Stateless error sink that delegates to the static ignoreError.
 */
public final class DismissErrorAction implements Action1<Throwable> {
  public static final DismissErrorAction INSTANCE = new DismissErrorAction();
  @Override public void call(Throwable arg) {
    SeatSelectFragment.ignoreError(arg);
  }
}
