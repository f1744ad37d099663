/*
 * Forwards each emitted item to the presenter's showAdBanner after casting it to AdBeanResponse.
 * An item of another type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import com.meituan.android.movie.tradebase.service.AdBeanResponse;

import rx.functions.Action1;

public final class AdConsumer implements Action1 {
    public final OrderDetailPresenter manager;

    public AdConsumer(OrderDetailPresenter orderDetailPresenter) {
        this.manager = orderDetailPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.manager.showAdBanner((AdBeanResponse) obj);
    }
}
