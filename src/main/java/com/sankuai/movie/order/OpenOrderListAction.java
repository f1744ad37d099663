/*
 * RxJava action that passes each emitted string to the order detail activity's openOrderList,
 * through the activity given at construction.
 */
package com.sankuai.movie.order;

import rx.functions.Action1;

/**
 * Opens the order list tab.
 */
final class OpenOrderListAction implements Action1<String> {
    private final OrderDetailActivity activity;

    OpenOrderListAction(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(String value) {
        activity.openOrderList(value);
    }
}
