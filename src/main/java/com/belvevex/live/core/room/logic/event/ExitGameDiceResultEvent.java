package com.belvevex.live.core.room.logic.event;

import com.belvevex.live.core.room.model.ApplyInfo;

/** A player left the dice game being prepared. */
public class ExitGameDiceResultEvent {
    public ApplyInfo player;

    public ExitGameDiceResultEvent(ApplyInfo player) {
        this.player = player;
    }
}
