/*
 * Shared stateless error callback that prints each Throwable's stack trace to standard error.
 */
package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

public final class StackTraceAction implements Action1<Throwable> {
  public static final StackTraceAction INSTANCE = new StackTraceAction();
  @Override public void call(Throwable arg) {
    arg.printStackTrace();
  }
}
