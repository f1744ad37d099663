package com.belvevex.live.core.room.live.event;

/** The dice game's state on the anchor's side: 1 and 2 end a round, others start one. */
public class DiceStatusEvent {
    public int status;
}
