package com.belvevex.live.core.room.event.action;

import com.belvevex.live.core.room.model.Gift;

/**
 * A gift panel's send: the gift, how many of it and the combo count, to the receiver (0 for the
 * room's anchor).
 */
public class SendGiftEvent {

    public final long receiverId;
    public final Gift gift;
    public final int count;
    public final int comboCount;

    public SendGiftEvent(long receiverId, Gift gift, int count, int comboCount) {
        this.receiverId = receiverId;
        this.gift = gift;
        this.count = count;
        this.comboCount = comboCount;
    }
}
