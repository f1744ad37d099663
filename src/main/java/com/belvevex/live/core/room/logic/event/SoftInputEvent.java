package com.belvevex.live.core.room.logic.event;

/** The room's keyboard was shown or hidden. */
public class SoftInputEvent {
    public boolean visible;

    public SoftInputEvent(boolean visible) {
        this.visible = visible;
    }
}
