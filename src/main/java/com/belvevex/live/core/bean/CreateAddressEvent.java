package com.belvevex.live.core.bean;

import com.belvevex.live.core.event.RequestEvent;

/**
 * The end of adding a shipping address: code 0 when it was added; the id it got.
 */
public class CreateAddressEvent extends RequestEvent {
    public long id;
}
