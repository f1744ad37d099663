package com.belvevex.live.core.room.bus.event;

/** Asks the live home to open the page of the anchors that the user uid guards. */
public class OpenOtherGuardEvent {
    public long uid;

    public OpenOtherGuardEvent(long uid) {
        this.uid = uid;
    }
}
