package com.belvevex.live.core.live.model;

import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.core.room.model.ApplyInfo;

/**
 * A seat of the anchor's audio room: who sits there and the state of the guest's mic (0 none).
 */
public class AnchorSeat {
    public long userId;
    public int micState;

    public static AnchorSeat fromRoom(RoomInfo room) {
        AnchorSeat seat = new AnchorSeat();
        seat.userId = room.anchorId;
        return seat;
    }

    public static AnchorSeat fromApply(ApplyInfo info) {
        AnchorSeat seat = new AnchorSeat();
        seat.userId = info.userId;
        return seat;
    }
}
