/*
 * RxJava action that passes each link params event from the order detail page to the activity's
 * openSeatOrderLink, and holds that activity for as long as it lives.
 */
package com.sankuai.movie.order;

import com.meituan.android.movie.tradebase.orderdetail.model.OrderDetailEvents;

import rx.functions.Action1;

/**
 * Opens the link of the params.
 */
final class OpenSeatOrderLinkAction implements Action1<OrderDetailEvents.LinkParams> {
    private final OrderDetailActivity activity;

    OpenSeatOrderLinkAction(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(OrderDetailEvents.LinkParams value) {
        activity.openSeatOrderLink(value);
    }
}
