package com.belvevex.live.core.room.logic.event;

/** The anchor may not go live until endTime (seconds; the server's clock at currentTime). */
public class LiveForbiddenEvent {
    public long endTime;
    public long currentTime;

    public LiveForbiddenEvent(long endTime, long currentTime) {
        this.endTime = endTime;
        this.currentTime = currentTime;
    }
}
