package com.belvevex.live.core.room.logic.event;

/** The end of sending a bullet-screen message: 0 when sent, 401 when the balance is short. */
public class RoomSendDanMuCallbackEvent {
    public int code;

    public RoomSendDanMuCallbackEvent(int code) {
        this.code = code;
    }
}
