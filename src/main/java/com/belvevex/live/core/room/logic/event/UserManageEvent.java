package com.belvevex.live.core.room.logic.event;

/** Asks to manage a room user (kick, silence, administrator): who. */
public class UserManageEvent {
    public long userId;
    public String nickName;

    public UserManageEvent(long userId, String nickName) {
        this.userId = userId;
        this.nickName = nickName;
    }
}
