/*
 * Maps each item, uncast, through the presenter's fetchBindLogin and returns that method's result
 * as the mapped value.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Func1;

public final class ObjectMapper implements Func1 {
    public final OrderDetailPresenter manager;

    public ObjectMapper(OrderDetailPresenter orderDetailPresenter) {
        this.manager = orderDetailPresenter;
    }

    @Override
    public final Object call(Object obj) {
        return this.manager.fetchBindLogin(obj);
    }
}
