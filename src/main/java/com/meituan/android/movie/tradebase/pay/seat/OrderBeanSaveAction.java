/*
 * Binds one presenter so each MoviePayOrderBean reaching this Action1 is passed to
 * SeatPayPresenter.showPendingPayOrder; as an Action1 it returns nothing and cannot replace the
 * bean.
 */
package com.meituan.android.movie.tradebase.pay.seat;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;

import rx.functions.Action1;

public final class OrderBeanSaveAction implements Action1<MoviePayOrderBean> {
    public final SeatPayPresenter presenter;

    public OrderBeanSaveAction(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(MoviePayOrderBean orderBean) {
        SeatPayPresenter.showPendingPayOrder(presenter, orderBean);
    }
}
