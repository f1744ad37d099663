package com.belvevex.live.core.room.live.event;

/** The room's viewers changed: how many the server counts now. */
public class RoomUsersChangeEvent {
    public long count;

    public RoomUsersChangeEvent(long count) {
        this.count = count;
    }
}
