package com.belvevex.live.core.room.live.event;

import com.belvevex.live.core.room.model.ApplyInfo;
import java.util.List;

/** The dice game's state in a room (the anchor's id) and its players. */
public class GameDiceStatusEvent {
    public int state;
    public long roomId;
    public List<ApplyInfo> players;
}
