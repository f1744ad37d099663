/*
 * Hands each emitted Throwable to the presenter's onAdBannerError. The presenter is fixed at
 * construction and used for every call.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Action1;

public final class ConfigErrorConsumer implements Action1 {
    public final OrderDetailPresenter manager;

    public ConfigErrorConsumer(OrderDetailPresenter orderDetailPresenter) {
        this.manager = orderDetailPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.manager.onAdBannerError((Throwable) obj);
    }
}
