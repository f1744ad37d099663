/*
 * Adapts a failed cancellation into OrderListPresenter.onCancelFailure and adds the order item the
 * request was for, because the error callback itself receives only the Throwable.
 */
package com.sankuai.movie.orderlist;

import rx.functions.Action1;

public final class CancelErrorAction implements Action1 {
    public final OrderListPresenter presenter;
    public final MovieOrderListItem item;

    public CancelErrorAction(OrderListPresenter orderListPresenter, MovieOrderListItem movieOrderListItem) {
        this.presenter = orderListPresenter;
        this.item = movieOrderListItem;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.onCancelFailure(this.item, (Throwable) obj);
    }
}
