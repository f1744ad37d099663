package com.belvevex.live.core.room.live.event;

/** A link partner's notice from the pusher. */
public class LinkNoticeEvent {
    public String message;
}
