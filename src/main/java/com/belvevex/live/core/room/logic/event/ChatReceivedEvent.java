package com.belvevex.live.core.room.logic.event;

/** A chat message received in the room's group, with how it is shown (type). */
public class ChatReceivedEvent {
    public ChatPayload payload;
    public int type;

    public ChatReceivedEvent(ChatPayload payload, int type) {
        this.payload = payload;
        this.type = type;
    }
}
