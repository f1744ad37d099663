package com.belvevex.live.core.room.live.event;

/** A link partner's reply from the pusher. */
public class LinkReplyEvent {
    public int result;
}
