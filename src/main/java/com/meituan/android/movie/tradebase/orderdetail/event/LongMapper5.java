package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Func1;

/**
 * Unboxes the emitted Long, so null throws, then calls fetchCartoonList.
 */
public final class LongMapper5 implements Func1 {
    public final OrderDetailPresenter presenter;

    public LongMapper5(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object obj) {
        return this.presenter.fetchCartoonList(((Long) obj).longValue());
    }
}
