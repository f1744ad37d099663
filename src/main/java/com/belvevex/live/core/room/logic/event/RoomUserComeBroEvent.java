package com.belvevex.live.core.room.logic.event;

import com.belvevex.live.core.room.model.ApplyInfo;

/** A user entered the room; type is the entrance kind (-1 when unset). */
public class RoomUserComeBroEvent {
    public ApplyInfo user;
    public int type;

    public RoomUserComeBroEvent(ApplyInfo user, int type) {
        this.user = user;
        this.type = type;
    }
}
