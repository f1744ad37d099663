/*
 * Passes the flag captured at construction, together with each delete result, to the presenter's
 * onCancelResult, like SeatDeleteErrorAction does for errors.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seatorder.model.SeatOrderDeleteResultWrapper;

import rx.functions.Action1;

public final class SeatDeleteSuccessAction implements Action1<SeatOrderDeleteResultWrapper.SeatOrderDeleteResult> {
  public final boolean flag;

  public final SeatSelectPresenter presenter;
  public SeatDeleteSuccessAction(SeatSelectPresenter presenter, boolean flag) {
    this.presenter = presenter;
    this.flag = flag;
  }
  @Override public void call(SeatOrderDeleteResultWrapper.SeatOrderDeleteResult arg) {
    presenter.onCancelResult(flag, arg);
  }
}
