/*
 * Rx callback that fixes an order id at construction and, for each emitted derivative order bean,
 * calls refreshDerivativeOrder with that id first and the bean second.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import com.meituan.android.movie.tradebase.seatorder.model.MovieDerivativeOrderBean;

import rx.functions.Action1;

public final class DerivativeAction implements Action1 {
    public final OrderDetailPresenter presenter;
    public final long orderId;

    public DerivativeAction(OrderDetailPresenter presenter, long orderId) {
        this.presenter = presenter;
        this.orderId = orderId;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.refreshDerivativeOrder(this.orderId, (MovieDerivativeOrderBean) obj);
    }
}
