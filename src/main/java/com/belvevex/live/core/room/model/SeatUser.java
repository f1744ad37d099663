package com.belvevex.live.core.room.model;

import com.belvevex.live.core.room.RoomInfo;

/** Who sits on a seat of an audio room, as the watcher's seat panel shows it: the anchor or a guest. */
public class SeatUser {
    public long userId;

    public static SeatUser fromRoom(RoomInfo room) {
        SeatUser user = new SeatUser();
        user.userId = room.anchorId;
        return user;
    }

    public static SeatUser fromApplyInfo(ApplyInfo info) {
        SeatUser user = new SeatUser();
        user.userId = info.userId;
        return user;
    }
}
