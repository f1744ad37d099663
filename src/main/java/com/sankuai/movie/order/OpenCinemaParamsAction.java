/*
 * Rx Action1 that passes each order relation params value to OrderDetailActivity.openCinemaParams,
 * so a stream of these events can drive the activity directly as a subscriber or side effect.
 */
package com.sankuai.movie.order;

import com.meituan.android.movie.tradebase.orderdetail.model.OrderDetailEvents;

import rx.functions.Action1;

/**
 * Opens the cinema page of the relation params.
 */
final class OpenCinemaParamsAction implements Action1<OrderDetailEvents.MovieOrderRelationParams> {
    private final OrderDetailActivity activity;

    OpenCinemaParamsAction(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(OrderDetailEvents.MovieOrderRelationParams value) {
        activity.openCinemaParams(value);
    }
}
