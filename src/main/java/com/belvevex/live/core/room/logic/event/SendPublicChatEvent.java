package com.belvevex.live.core.room.logic.event;

/** Asks the room to send a chat message to its group, with its extra (the reply's target). */
public class SendPublicChatEvent {
    public String content;
    public String extra;

    public SendPublicChatEvent(String content, String extra) {
        this.content = content;
        this.extra = extra;
    }
}
