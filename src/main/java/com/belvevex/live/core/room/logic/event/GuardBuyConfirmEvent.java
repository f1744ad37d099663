package com.belvevex.live.core.room.logic.event;

import com.belvevex.live.core.room.model.GuardItem;

/** The user chose a guard package to buy for the room's anchor. */
public class GuardBuyConfirmEvent {
    public GuardItem guardItem;

    public GuardBuyConfirmEvent(GuardItem guardItem) {
        this.guardItem = guardItem;
    }
}
