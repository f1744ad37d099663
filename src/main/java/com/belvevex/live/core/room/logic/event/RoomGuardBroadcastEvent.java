package com.belvevex.live.core.room.logic.event;

/** A user opened a guard of the room's anchor, at the given level. */
public class RoomGuardBroadcastEvent {
    public int openGuardLevel;

    public RoomGuardBroadcastEvent(int openGuardLevel) {
        this.openGuardLevel = openGuardLevel;
    }
}
