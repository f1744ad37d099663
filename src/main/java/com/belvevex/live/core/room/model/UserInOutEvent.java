package com.belvevex.live.core.room.model;

import com.belvevex.live.core.event.RequestEvent;
import java.util.List;

/** The room's viewers after a user entered or left the room of the anchor anchorId. */
public class UserInOutEvent extends RequestEvent {
    public long anchorId;
    public List<ApplyInfo> users;
}
