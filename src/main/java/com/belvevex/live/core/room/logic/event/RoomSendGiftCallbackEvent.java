package com.belvevex.live.core.room.logic.event;

/** The end of sending a gift: 0 when sent, 401 when the balance is short. */
public class RoomSendGiftCallbackEvent {
    public int code;

    public RoomSendGiftCallbackEvent(int code) {
        this.code = code;
    }
}
