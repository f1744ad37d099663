package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Func1;

/**
 * Unboxes the emitted Long, so null input throws, then calls fetchSeatOrder.
 */
public final class LongMapper implements Func1 {
    public final OrderDetailPresenter presenter;

    public LongMapper(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object obj) {
        return this.presenter.fetchSeatOrder(((Long) obj).longValue());
    }
}
