package com.belvevex.live.core.room.live.event;

/** A link's stream figures from the pusher. */
public class LinkStatsEvent {
    public String message;
}
