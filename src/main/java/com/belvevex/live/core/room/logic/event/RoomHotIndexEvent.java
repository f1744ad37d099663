package com.belvevex.live.core.room.logic.event;

/** The room's hot index on the live hall. */
public class RoomHotIndexEvent {
    public int hotIndex;

    public RoomHotIndexEvent(int hotIndex) {
        this.hotIndex = hotIndex;
    }
}
