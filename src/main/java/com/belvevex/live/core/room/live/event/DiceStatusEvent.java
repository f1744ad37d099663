package com.belvevex.live.core.room.live.event;

import com.belvevex.live.core.room.model.ApplyInfo;

import java.util.List;

/** The dice game's state on the anchor's side: 1 and 2 end a round, others start one with its players. */
public class DiceStatusEvent {
    public int status;
    public List<ApplyInfo> players;
}
