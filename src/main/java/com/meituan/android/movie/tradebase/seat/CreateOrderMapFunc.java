/*
 * Holds the presenter and three channel values fixed at construction, so that each
 * SubmitOrderParams reaching call is turned into the presenter's order request with those same
 * values.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;

import rx.Observable;
import rx.functions.Func1;

/**
 * Maps the order parameters to the presenter's order request, with the channel values read when
 * the order was started.
 */
public final class CreateOrderMapFunc implements Func1<SeatSelectPresenter.SubmitOrderParams, Observable<MoviePayOrderBean>> {
  public final SeatSelectPresenter presenter;
  public final String extChannelId;
  public final String extUserId;
  public final String extSubChannel;

  public CreateOrderMapFunc(SeatSelectPresenter presenter, String extChannelId, String extUserId, String extSubChannel) {
    this.presenter = presenter;
    this.extChannelId = extChannelId;
    this.extUserId = extUserId;
    this.extSubChannel = extSubChannel;
  }

  /**
   * The channel values go through unchanged, null included, and the cast assumes
   * requestCreateOrder yields an Observable of MoviePayOrderBean.
   */
  @Override public Observable<MoviePayOrderBean> call(SeatSelectPresenter.SubmitOrderParams arg) {
    return (Observable<MoviePayOrderBean>) presenter.requestCreateOrder(extChannelId, extUserId, extSubChannel, arg);
  }
}
