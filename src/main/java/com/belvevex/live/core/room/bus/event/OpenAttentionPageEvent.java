package com.belvevex.live.core.room.bus.event;

/** Asks the live home to open the follow page of the user uid. */
public class OpenAttentionPageEvent {
    public long uid;

    public OpenAttentionPageEvent(long uid) {
        this.uid = uid;
    }
}
