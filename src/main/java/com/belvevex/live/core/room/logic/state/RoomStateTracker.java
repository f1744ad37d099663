package com.belvevex.live.core.room.logic.state;

/** Where a room page is in its room's life: prepared, playing, finished. */
public class RoomStateTracker {
    public boolean prepared;
    public boolean playing;
    public boolean finished;
}
