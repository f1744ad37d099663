/*
 * Passes the flag captured at construction, together with each error, to the presenter's
 * onCancelError.
 */
package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

public final class SeatDeleteErrorAction implements Action1<Throwable> {
  public final boolean flag;

  public final SeatSelectPresenter presenter;
  public SeatDeleteErrorAction(SeatSelectPresenter presenter, boolean flag) {
    this.presenter = presenter;
    this.flag = flag;
  }
  @Override public void call(Throwable arg) {
    presenter.onCancelError(flag, arg);
  }
}
