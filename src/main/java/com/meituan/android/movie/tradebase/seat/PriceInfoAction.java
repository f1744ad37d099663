/*
 * RxJava callback bound to one presenter; each emitted order price info is passed unchanged to
 * that presenter's showPriceInfo for display.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatOrderPriceInfo;

import rx.functions.Action1;

public final class PriceInfoAction implements Action1<MovieSeatOrderPriceInfo> {
  public final SeatSelectPresenter presenter;
  public PriceInfoAction(SeatSelectPresenter presenter) {
    this.presenter = presenter;
  }
  @Override public void call(MovieSeatOrderPriceInfo arg) {
    presenter.showPriceInfo(arg);
  }
}
