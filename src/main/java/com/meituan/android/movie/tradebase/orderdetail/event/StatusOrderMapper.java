/*
 * Casts each item to Long and maps it to the result of the presenter's fetchOrderQuestion for that
 * value.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Func1;

public final class StatusOrderMapper implements Func1 {
    public final OrderDetailPresenter manager;

    public StatusOrderMapper(OrderDetailPresenter orderDetailPresenter) {
        this.manager = orderDetailPresenter;
    }

    @Override
    public final Object call(Object obj) {
        return this.manager.fetchOrderQuestion((Long) obj);
    }
}
