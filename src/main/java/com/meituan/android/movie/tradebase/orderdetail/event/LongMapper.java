package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Func1;

/**
 * Unboxes the emitted Long, so null input throws, then calls fetchOrderByIdBridge.
 */
public final class LongMapper implements Func1 {
    public final OrderDetailPresenter presenter;

    public LongMapper(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object obj) {
        return OrderDetailPresenter.fetchOrderByIdBridge(this.presenter, ((Long) obj).longValue());
    }
}
