package com.belvevex.live.core.room.logic.event;

import com.belvevex.live.core.room.model.ApplyInfo;
import java.util.List;

/** A bullet-screen message: who sent it, what, and the room's viewers as the server counts them then. */
public class DanMuMessage {
    public ApplyInfo sender;
    public String content;
    public List<ApplyInfo> users;
}
