/*
 * RxJava callback that sends each created pay-order bean to the presenter's onOrderCreated.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;

import rx.functions.Action1;

public final class PayOrderAction implements Action1<MoviePayOrderBean> {
  public final SeatSelectPresenter presenter;
  public PayOrderAction(SeatSelectPresenter presenter) {
    this.presenter = presenter;
  }
  @Override public void call(MoviePayOrderBean arg) {
    presenter.onOrderCreated(arg);
  }
}
