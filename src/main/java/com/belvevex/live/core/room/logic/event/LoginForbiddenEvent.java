package com.belvevex.live.core.room.logic.event;

/** The user may not enter rooms until endTime (seconds; the server's clock at currentTime). */
public class LoginForbiddenEvent {
    public long endTime;
    public long currentTime;

    public LoginForbiddenEvent(long endTime, long currentTime) {
        this.endTime = endTime;
        this.currentTime = currentTime;
    }
}
