/*
 * Forwards each (position, item) pair from the view's cancel-request stream to
 * OrderListPresenter.onCancelRequested, which starts the delete call.
 */
package com.sankuai.movie.orderlist;

import android.util.Pair;

import rx.functions.Action1;

public final class CancelRequestAction implements Action1 {
    public final OrderListPresenter presenter;

    public CancelRequestAction(OrderListPresenter orderListPresenter) {
        this.presenter = orderListPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.onCancelRequested((Pair) obj);
    }
}
