package com.belvevex.live.core.room.logic.event;

/** Asks to open a user's personal page, from the given place. */
public class OpenPersonalMainPageEvent {
    public long userId;
    public int source;

    public OpenPersonalMainPageEvent(long userId, int source) {
        this.userId = userId;
        this.source = source;
    }
}
