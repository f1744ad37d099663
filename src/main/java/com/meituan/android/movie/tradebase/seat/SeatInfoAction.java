/*
 * RxJava callback that passes each emitted seat info unchanged to the presenter's showSeatInfo.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;

import rx.functions.Action1;

public final class SeatInfoAction implements Action1<MovieSeatInfo> {
  public final SeatSelectPresenter presenter;
  public SeatInfoAction(SeatSelectPresenter presenter) {
    this.presenter = presenter;
  }
  @Override public void call(MovieSeatInfo arg) {
    presenter.showSeatInfo(arg);
  }
}
