/*
 * RxJava action that passes each emitted order number to the order detail activity's
 * openOrderByNo, through the activity held here.
 */
package com.sankuai.movie.order;

import rx.functions.Action1;

/**
 * Opens the order with that number.
 */
final class OrderJumpAction implements Action1<String> {
    private final OrderDetailActivity activity;

    OrderJumpAction(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(String value) {
        activity.openOrderByNo(value);
    }
}
