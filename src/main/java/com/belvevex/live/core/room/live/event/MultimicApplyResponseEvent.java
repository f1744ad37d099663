package com.belvevex.live.core.room.live.event;

/** The answer to a viewer's mic link request: 0 and 2 applying, 1 too many, 5 refused, 7 cancelled, -1 failed. */
public class MultimicApplyResponseEvent {
    public int result;
}
