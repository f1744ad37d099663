/*
 * Adapts a one-argument RxJava action over seat orders to the order detail activity, passing each
 * emitted order to its openMigrate method.
 */
package com.sankuai.movie.order;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import rx.functions.Action1;

/**
 * Opens the cinema page to move the order.
 */
final class OpenMigrateAction implements Action1<MovieSeatOrder> {
    private final OrderDetailActivity activity;

    OpenMigrateAction(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(MovieSeatOrder value) {
        activity.openMigrate(value);
    }
}
