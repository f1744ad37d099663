package com.belvevex.live.core.room.live.event;

/** The live may start: its id, and whether the anchor shares it first. */
public class StartLiveEvent {
    public long liveId;
    public boolean needShare;
}
