package com.belvevex.live.core.room.live.event;

/** The time the room's live started, in epoch milliseconds (0 when not known). */
public class LiveTimeEvent {
    public long time;

    public LiveTimeEvent(long time) {
        this.time = time;
    }
}
