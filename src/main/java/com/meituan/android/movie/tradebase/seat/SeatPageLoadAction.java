/*
 * RxJava callback that passes each selected-seat params object to the held fragment's
 * showSeatAmountPrompt.
 */
package com.meituan.android.movie.tradebase.seat;

import rx.functions.Action1;

public final class SeatPageLoadAction implements Action1<SeatSelectPresenter.SelectedSeatParams> {
  public final SeatSelectFragment presenter;
  public SeatPageLoadAction(SeatSelectFragment presenter) {
    this.presenter = presenter;
  }
  @Override public void call(SeatSelectPresenter.SelectedSeatParams arg) {
    this.presenter.showSeatAmountPrompt(arg);
  }
}
