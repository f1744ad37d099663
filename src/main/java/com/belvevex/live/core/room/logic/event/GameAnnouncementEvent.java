package com.belvevex.live.core.room.logic.event;

/** A game announcement for the room's chat. */
public class GameAnnouncementEvent {
    public String content;

    public GameAnnouncementEvent(String content) {
        this.content = content;
    }
}
