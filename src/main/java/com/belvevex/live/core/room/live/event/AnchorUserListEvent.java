package com.belvevex.live.core.room.live.event;

import com.belvevex.live.core.room.model.ApplyInfo;
import java.util.List;

/** Who asks the anchor for a link: seats in an audio room, mic links and PKs in a video room. */
public class AnchorUserListEvent {
    public List<ApplyInfo> seatApplies;
    public List<ApplyInfo> linkApplies;
    public List<ApplyInfo> pkApplies;
}
