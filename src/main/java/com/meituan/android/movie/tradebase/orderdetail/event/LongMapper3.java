package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Func1;

/**
 * Unboxes the emitted Long, so null throws, then calls fetchDerivativeOrder with it.
 */
public final class LongMapper3 implements Func1 {
    public final OrderDetailPresenter presenter;

    public LongMapper3(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object obj) {
        return this.presenter.fetchDerivativeOrder(((Long) obj).longValue());
    }
}
