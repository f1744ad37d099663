/*
 * Casts each emitted item to Long and passes it to the presenter's loadCartoon. Other types throw
 * ClassCastException.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Action1;

public final class LongConsumer implements Action1 {
    public final OrderDetailPresenter manager;

    public LongConsumer(OrderDetailPresenter orderDetailPresenter) {
        this.manager = orderDetailPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.manager.loadCartoon((Long) obj);
    }
}
