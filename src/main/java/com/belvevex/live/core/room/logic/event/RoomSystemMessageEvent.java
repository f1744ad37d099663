package com.belvevex.live.core.room.logic.event;

import java.util.List;

/** System messages for the room: type 0 are shown in the chat, type 1 ban the user from it. */
public class RoomSystemMessageEvent {
    public List<String> messages;
    public int type;

    public RoomSystemMessageEvent(List<String> messages, int type) {
        this.messages = messages;
        this.type = type;
    }
}
