/*
 * RxJava error callback that passes each Throwable to the presenter's onSwitchFloorError.
 */
package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

public final class SeatPayErrorAction implements Action1<Throwable> {
  public final SeatSelectPresenter presenter;
  public SeatPayErrorAction(SeatSelectPresenter presenter) {
    this.presenter = presenter;
  }
  @Override public void call(Throwable arg) {
    presenter.onSwitchFloorError(arg);
  }
}
