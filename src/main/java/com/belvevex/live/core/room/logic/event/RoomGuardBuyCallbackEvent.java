package com.belvevex.live.core.room.logic.event;

/** The end of buying a guard: 0 when bought, 401 when the balance is short. */
public class RoomGuardBuyCallbackEvent {
    public int code;

    public RoomGuardBuyCallbackEvent(int code) {
        this.code = code;
    }
}
