/*
 * RxJava onNext callback for a created order: it casts the emitted item to MoviePayOrderBean and
 * passes it to the presenter's onOrderCreated, which shows the pay order on the view.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;

import rx.functions.Action1;

public final class OrderCreatedAction implements Action1 {
    public final SeatSelectPresenter presenter;

    public OrderCreatedAction(SeatSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object moviePayOrderBean) {
        presenter.onOrderCreated((MoviePayOrderBean) moviePayOrderBean);
    }
}
