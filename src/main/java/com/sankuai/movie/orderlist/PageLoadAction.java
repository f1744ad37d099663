/*
 * Side effect attached with doOnNext in loadOrders. It keeps the page number fixed when the
 * request was built and stores each loaded list through onOrdersLoaded.
 */
package com.sankuai.movie.orderlist;

import java.util.ArrayList;

import rx.functions.Action1;

public final class PageLoadAction implements Action1 {
    public final OrderListPresenter presenter;
    public final int page;

    public PageLoadAction(OrderListPresenter orderListPresenter, int page) {
        this.presenter = orderListPresenter;
        this.page = page;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.onOrdersLoaded(this.page, (ArrayList) obj);
    }
}
