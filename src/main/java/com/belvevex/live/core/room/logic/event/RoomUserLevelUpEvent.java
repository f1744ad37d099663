package com.belvevex.live.core.room.logic.event;

import com.belvevex.live.core.room.model.ApplyInfo;

/** A user of the room rose a level; type is the kind of entrance shown. */
public class RoomUserLevelUpEvent {
    public ApplyInfo user;
    public int type;

    public RoomUserLevelUpEvent(ApplyInfo user, int type) {
        this.user = user;
        this.type = type;
    }
}
