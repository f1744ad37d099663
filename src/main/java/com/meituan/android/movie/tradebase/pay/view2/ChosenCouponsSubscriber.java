/*
 * Action1 that PayPriceCellsView.bind subscribes to the activity cell's timer subject. Each
 * emitted value is cast to Boolean and passed, with the order captured at subscription time, to
 * PayPriceCellsView.dispatchChosenCoupons.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;

import rx.functions.Action1;

public final class ChosenCouponsSubscriber implements Action1 {
    public final PayPriceCellsView presenter;
    public final MoviePayOrderBean order;

    public ChosenCouponsSubscriber(PayPriceCellsView presenter, MoviePayOrderBean order) {
        this.presenter = presenter;
        this.order = order;
    }

    @Override
    public final void call(Object o) {
        // A value that is not a Boolean throws ClassCastException here.
        PayPriceCellsView.dispatchChosenCoupons(this.presenter, this.order, (Boolean) o);
    }
}
