package com.belvevex.live.core.bean;

import com.belvevex.live.core.event.RequestEvent;

/**
 * The end of paying an order through the store: paid or not.
 */
public class GooglePayEvent extends RequestEvent {
    public String orderId;
}
