/*
 * RxJava error callback that passes each Throwable to the presenter's onPriceError.
 */
package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

public final class SeatQueryErrorAction implements Action1<Throwable> {
  public final SeatSelectPresenter presenter;
  public SeatQueryErrorAction(SeatSelectPresenter presenter) {
    this.presenter = presenter;
  }
  @Override public void call(Throwable arg) {
    presenter.onPriceError(arg);
  }
}
