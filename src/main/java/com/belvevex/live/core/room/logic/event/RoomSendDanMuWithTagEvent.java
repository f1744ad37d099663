package com.belvevex.live.core.room.logic.event;

/** A bullet-screen message broadcast in the room, with how it is shown (type). */
public class RoomSendDanMuWithTagEvent {
    public DanMuMessage message;
    public int type;

    public RoomSendDanMuWithTagEvent(DanMuMessage message, int type) {
        this.message = message;
        this.type = type;
    }
}
