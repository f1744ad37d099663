package com.belvevex.live.core.room.pk.event;

/** The anchor the signed-in anchor's PK apply is pending with, 0 for none. */
public class PkStateEvent {
    public final long userId;

    public PkStateEvent(long userId) {
        this.userId = userId;
    }
}
