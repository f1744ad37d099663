package com.belvevex.live.core.room.bus.event;

/** A public chat line typed in the room's input panel, posted on the live bus for the room to send. */
public class ChatMessage {
    public final String content;

    public ChatMessage(String content) {
        this.content = content;
    }
}
