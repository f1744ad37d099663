/*
 * RxJava error callback that passes each Throwable to the presenter's onSwitchShowError.
 */
package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

public final class SeatPriceErrorAction implements Action1<Throwable> {
  public final SeatSelectPresenter presenter;
  public SeatPriceErrorAction(SeatSelectPresenter presenter) {
    this.presenter = presenter;
  }
  @Override public void call(Throwable arg) {
    presenter.onSwitchShowError(arg);
  }
}
