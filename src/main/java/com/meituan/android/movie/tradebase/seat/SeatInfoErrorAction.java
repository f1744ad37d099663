/*
 * RxJava error callback that passes each Throwable to the presenter's onSeatInfoError.
 */
package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

public final class SeatInfoErrorAction implements Action1<Throwable> {
  public final SeatSelectPresenter presenter;
  public SeatInfoErrorAction(SeatSelectPresenter presenter) {
    this.presenter = presenter;
  }
  @Override public void call(Throwable arg) {
    presenter.onSeatInfoError(arg);
  }
}
