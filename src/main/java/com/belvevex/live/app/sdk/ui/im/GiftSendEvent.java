package com.belvevex.live.app.sdk.ui.im;

import com.belvevex.live.core.event.RequestEvent;

/**
 * The end of sending a gift in a chat: the server's code, 0 sent, 401 too small a balance.
 */
public class GiftSendEvent extends RequestEvent {
    public int errorCode;
}
