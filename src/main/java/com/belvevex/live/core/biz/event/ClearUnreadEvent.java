package com.belvevex.live.core.biz.event;

/**
 * Tells the live pages that the messages of a conversation have been read: {@code conversationId}
 * is the conversation (10015: the message secretary).
 */
public class ClearUnreadEvent {

    public final long conversationId;

    public ClearUnreadEvent(long conversationId) {
        this.conversationId = conversationId;
    }
}
