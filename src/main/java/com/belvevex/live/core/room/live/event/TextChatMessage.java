package com.belvevex.live.core.room.live.event;

/** A flying (danmu) message typed in the room's input panel, posted on the live bus for the room to send. */
public class TextChatMessage {
    public final String content;

    public TextChatMessage(String content) {
        this.content = content;
    }
}
