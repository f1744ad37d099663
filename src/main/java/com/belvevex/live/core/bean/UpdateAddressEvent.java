package com.belvevex.live.core.bean;

import com.belvevex.live.core.event.RequestEvent;

/**
 * The end of changing a shipping address: code 0 when it was changed.
 */
public class UpdateAddressEvent extends RequestEvent {
}
