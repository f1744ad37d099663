package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Func1;

/**
 * Captures InitParams at creation and passes them, with each emitted Long unboxed, to
 * fetchSeatOrder; null input throws.
 */
public final class DerivativeMapper2 implements Func1 {
    public final OrderDetailPresenter presenter;
    public final OrderDetailPresenter.InitParams initParams;

    public DerivativeMapper2(OrderDetailPresenter presenter, OrderDetailPresenter.InitParams initParams) {
        this.presenter = presenter;
        this.initParams = initParams;
    }

    @Override
    public final Object call(Object obj) {
        return this.presenter.fetchSeatOrder(this.initParams.orderId);
    }
}
