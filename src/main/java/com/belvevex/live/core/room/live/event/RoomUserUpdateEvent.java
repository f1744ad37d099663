package com.belvevex.live.core.room.live.event;

import com.belvevex.live.core.room.model.ApplyInfo;

/** A room user to show: the user's info, and its id. */
public class RoomUserUpdateEvent {
    public final ApplyInfo user;
    public final long userId;

    public RoomUserUpdateEvent(ApplyInfo user, long userId) {
        this.user = user;
        this.userId = userId;
    }
}
