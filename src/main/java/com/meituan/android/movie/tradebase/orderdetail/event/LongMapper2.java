package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Func1;

/**
 * Maps an emitted Long to fetchSeatOrder's result; a null Long throws
 * NullPointerException.
 */
public final class LongMapper2 implements Func1 {
    public final OrderDetailPresenter presenter;

    public LongMapper2(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object obj) {
        return this.presenter.fetchSeatOrder(((Long) obj).longValue());
    }
}
