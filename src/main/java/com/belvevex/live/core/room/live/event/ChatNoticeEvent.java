package com.belvevex.live.core.room.live.event;

/** A notice line for the room's chat, of a kind (7 a sticker label set). */
public class ChatNoticeEvent {
    public final String content;
    public final int type;

    public ChatNoticeEvent(String content, int type) {
        this.content = content;
        this.type = type;
    }
}
