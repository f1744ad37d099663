package com.belvevex.live.core.room.live.event;

import com.belvevex.live.core.room.model.ApplyInfo;
import java.util.List;

/** An audio room's seated guests, in full. */
public class AudioAnchorsListEvent {
    public List<ApplyInfo> anchors;
}
