package com.belvevex.live.core.room.model;

import com.belvevex.live.core.event.RequestEvent;

/** A room's live: its anchor, and whether the room is to be opened on it. */
public class RoomLiveInfoEvent extends RequestEvent {
    public AnchorInfo anchor;
    public boolean openRoom;
}
