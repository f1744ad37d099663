/*
 * Rx callback that casts each emitted value to DealParams and passes it to showDeals; any other
 * type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Action1;

public final class ResultAction implements Action1 {
    public final OrderDetailPresenter presenter;

    public ResultAction(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.showDeals((OrderDetailPresenter.DealParams) obj);
    }
}
