package com.belvevex.live.core.room.logic.event;

import com.belvevex.live.core.room.model.ApplyInfo;
import java.util.List;

/** A gift sent in the room: what, by whom, its combo id, and the room's viewers then. */
public class RoomSendGiftBroEvent {
    public GiftInfo giftInfo;
    public ApplyInfo sender;
    public int extra;
    public List<ApplyInfo> users;

    /** The gift sent and how many. */
    public static class GiftInfo {
        public String giftId;
        public int count;
    }
}
