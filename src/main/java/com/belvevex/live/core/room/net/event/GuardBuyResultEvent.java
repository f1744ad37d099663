package com.belvevex.live.core.room.net.event;

/**
 * The end of a guard purchase: code 0 bought, 401 the balance is too small, any other code failed.
 */
public class GuardBuyResultEvent {

    public int code;

    public GuardBuyResultEvent(int code) {
        this.code = code;
    }
}
