/*
 * RxJava error callback that passes each Throwable to the held fragment's showCancelError.
 */
package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

public final class SeatPresenterErrorAction implements Action1<Throwable> {
  public final SeatSelectFragment presenter;
  public SeatPresenterErrorAction(SeatSelectFragment presenter) {
    this.presenter = presenter;
  }
  @Override public void call(Throwable arg) {
    this.presenter.showCancelError(arg);
  }
}
