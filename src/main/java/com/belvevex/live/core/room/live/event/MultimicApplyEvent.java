package com.belvevex.live.core.room.live.event;

import com.belvevex.live.core.room.model.ApplyInfo;

/** A viewer's mic link request came (added) or was taken back. */
public class MultimicApplyEvent {
    public boolean added;
    public ApplyInfo apply;
}
