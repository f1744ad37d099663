package com.sankuai.movie.events.pay;

/**
 * An order was paid.
 */
public class OrderPaidEvent {
    public final long orderId;

    public OrderPaidEvent(long orderId) {
        this.orderId = orderId;
    }
}
