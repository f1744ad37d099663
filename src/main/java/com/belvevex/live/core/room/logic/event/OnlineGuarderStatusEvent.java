package com.belvevex.live.core.room.logic.event;

/** Whether a guard of the anchor is in the room (nonzero status). */
public class OnlineGuarderStatusEvent {
    public int status;

    public OnlineGuarderStatusEvent(int status) {
        this.status = status;
    }
}
