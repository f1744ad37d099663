package com.sankuai.movie.order;

import android.content.Context;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import rx.functions.Action2;

/**
 * Opens the refund page of the order, when it has one.
 */
final class RefundDetailAction implements Action2<Context, MovieSeatOrder> {
    private final OrderDetailActivity activity;

    RefundDetailAction(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Context context, MovieSeatOrder order) {
        activity.openRefundDetail(context, order);
    }
}
