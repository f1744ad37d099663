package com.belvevex.live.core.room.logic.event;

import com.belvevex.live.core.room.model.ApplyInfo;

/** A player joined the dice game being prepared. */
public class JoinGameDicePlayerEvent {
    public ApplyInfo player;

    public JoinGameDicePlayerEvent(ApplyInfo player) {
        this.player = player;
    }
}
