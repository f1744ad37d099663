package com.belvevex.live.core.room.logic.event;

import com.belvevex.live.core.room.model.ApplyInfo;

/** Asks to show a room user's card: which user, and the info held for the user themselves. */
public class RoomUserInfoDialogEvent {
    public long userId;
    public ApplyInfo userInfo;

    public RoomUserInfoDialogEvent(long userId, ApplyInfo userInfo) {
        this.userId = userId;
        this.userInfo = userInfo;
    }
}
