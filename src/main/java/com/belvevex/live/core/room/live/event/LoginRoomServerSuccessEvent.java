package com.belvevex.live.core.room.live.event;

/** Signed in to the room server: the room's user count and type, and the anchor's login info. */
public class LoginRoomServerSuccessEvent {
    public int userCount;
    public int roomType;
    public String loginInfo;
}
