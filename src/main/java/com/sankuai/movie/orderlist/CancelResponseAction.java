/*
 * Receives the delete-order response and passes it to OrderListPresenter.onCancelSuccess. It also
 * passes the list position and item captured when the request was made, so the presenter can later
 * find and remove that row.
 */
package com.sankuai.movie.orderlist;

import com.meituan.android.movie.tradebase.model.MovieResponse;

import rx.functions.Action1;

public final class CancelResponseAction implements Action1 {
    public final OrderListPresenter presenter;
    public final int position;
    public final MovieOrderListItem item;

    public CancelResponseAction(OrderListPresenter orderListPresenter, int position, MovieOrderListItem movieOrderListItem) {
        this.presenter = orderListPresenter;
        this.position = position;
        this.item = movieOrderListItem;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.onCancelSuccess(this.position, this.item, (MovieResponse) obj);
    }
}
