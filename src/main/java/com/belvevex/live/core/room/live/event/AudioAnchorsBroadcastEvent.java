package com.belvevex.live.core.room.live.event;

import com.belvevex.live.core.room.model.ApplyInfo;

/** An audio room guest took (joined) or left a seat. */
public class AudioAnchorsBroadcastEvent {
    public boolean joined;
    public ApplyInfo anchor;
}
