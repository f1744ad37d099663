package com.belvevex.live.core.room.live.event;

/** A room announcement as the room server sends it. */
public class AnnouncementMessage {
    public long roomId;
    public String content;
    public String iconUrl;
}
