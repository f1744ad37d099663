package com.belvevex.live.core.bean;

import com.belvevex.live.core.event.RequestEvent;

/**
 * The end of making an order for a diamond pack on the live server: the order's id and product.
 */
public class GooglePayOrderEvent extends RequestEvent {
    public String orderId;
    public String productId;
}
