package com.belvevex.live.core.response;

import com.belvevex.live.core.event.RequestEvent;

/** The chat service's token of the signed-in user. */
public class RongCloudTokenEvent extends RequestEvent {
    public String token;
}
