package com.sankuai.movie.order.utils;

import com.meituan.movie.model.datarequest.order.bean.OrderBase;

import java.util.HashMap;
import java.util.Map;

/**
 * The process-wide cache of the user's orders by id; a deleted order is evicted from it.
 */
public final class OrderCacheManager {
    private static final OrderCacheManager INSTANCE = new OrderCacheManager();
    private final Map<Long, OrderBase> orders = new HashMap<>();

    private OrderCacheManager() {
    }

    public static OrderCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void removeOrder(long orderId) {
        this.orders.remove(orderId);
    }
}
