/*
 * Rx callback that holds only the presenter reference; each call goes straight to the presenter
 * with no filtering, buffering or thread switching of its own.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import com.meituan.android.movie.tradebase.seatorder.model.MovieActivityStatusBean;

import rx.functions.Action1;

/**
 * Passes each emitted MovieActivityStatusBean to showPolledActivityStatus; other types throw
 * ClassCastException.
 */
public final class ActivityStatusAction implements Action1 {
    public final OrderDetailPresenter presenter;

    public ActivityStatusAction(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.showPolledActivityStatus((MovieActivityStatusBean) obj);
    }
}
