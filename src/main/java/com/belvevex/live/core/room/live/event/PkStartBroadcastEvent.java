package com.belvevex.live.core.room.live.event;

/** The room's anchor started a PK with another anchor. */
public class PkStartBroadcastEvent {
    public long pkAnchorId;
}
