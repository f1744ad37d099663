package com.sankuai.movie.order.util;

import com.sankuai.movie.event.order.OrderRefreshEvent;

import de.greenrobot.event.EventBus;

/**
 * Asks the order pages to load their orders again once an order has changed.
 */
public final class OrderRefresher {
    private static final OrderRefresher INSTANCE = new OrderRefresher();

    public static OrderRefresher getInstance() {
        return INSTANCE;
    }

    public final void refresh(long orderId) {
        EventBus.getDefault().post(new OrderRefreshEvent());
    }
}
