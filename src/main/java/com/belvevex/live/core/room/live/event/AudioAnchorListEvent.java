package com.belvevex.live.core.room.live.event;

import com.belvevex.live.core.room.model.ApplyInfo;
import java.util.List;

/** The anchor's side of an audio room's seated guests, in full. */
public class AudioAnchorListEvent {
    public List<ApplyInfo> anchors;
}
