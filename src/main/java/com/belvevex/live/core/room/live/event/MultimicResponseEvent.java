package com.belvevex.live.core.room.live.event;

/** A guest's answer to the anchor's mic link: 3 offline, 4 already linked, 1 linking, others refused. */
public class MultimicResponseEvent {
    public int result;
}
