/*
 * Casts each emitted item to OrderDetailPresenter.SellCinemaParams and passes it to the
 * presenter's loadSellCinema. Another type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Action1;

public final class SourceConsumer implements Action1 {
    public final OrderDetailPresenter manager;

    public SourceConsumer(OrderDetailPresenter orderDetailPresenter) {
        this.manager = orderDetailPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.manager.loadSellCinema((OrderDetailPresenter.SellCinemaParams) obj);
    }
}
