package com.belvevex.live.core.room.live.event;

import com.belvevex.live.core.room.model.ApplyInfo;

/** The anchor's side of an audio room seat taken (joined) or left. */
public class AudioAnchorBroadcastEvent {
    public boolean joined;
    public ApplyInfo anchor;
}
