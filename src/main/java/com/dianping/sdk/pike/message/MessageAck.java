package com.dianping.sdk.pike.message;

/**
 * The receipt of a push message, keyed as the caller builds it from the message (its user id).
 */
public final class MessageAck {
    public final String key;

    public MessageAck(String key) {
        this.key = key;
    }
}
