package com.meituan.android.movie.tradebase.orderdetail.event;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrderWrapper;

import rx.functions.Action1;

/**
 * Captures the polling flag and InitParams at creation and passes them with each emitted
 * MovieSeatOrderWrapper to pollUntilSeated. Both fields are final, so other values need a
 * new instance.
 */
public final class SeatOrderWrapperSecondaryAction implements Action1 {
    public final OrderDetailPresenter presenter;
    public final boolean polling;
    public final OrderDetailPresenter.InitParams initParams;

    public SeatOrderWrapperSecondaryAction(OrderDetailPresenter presenter, boolean polling, OrderDetailPresenter.InitParams initParams) {
        this.presenter = presenter;
        this.polling = polling;
        this.initParams = initParams;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.pollUntilSeated(this.polling, this.initParams, (MovieSeatOrderWrapper) obj);
    }
}
