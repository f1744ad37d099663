package com.belvevex.live.core.room.bus.event;

/** Asks the live home to open the fans page of the user uid. */
public class OpenFansPageEvent {
    public long uid;

    public OpenFansPageEvent(long uid) {
        this.uid = uid;
    }
}
