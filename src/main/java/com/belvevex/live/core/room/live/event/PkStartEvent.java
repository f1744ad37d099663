package com.belvevex.live.core.room.live.event;

/** The anchor's PK started. */
public class PkStartEvent {
    public long pkId;
}
