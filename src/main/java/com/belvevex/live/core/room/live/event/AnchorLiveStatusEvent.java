package com.belvevex.live.core.room.live.event;

/** The room anchor went away from or came back to the live (status as the room server sends it). */
public class AnchorLiveStatusEvent {
    public int status;
}
