package com.belvevex.live.core.room.live.event;

/** The anchor's answer to a viewer's mic link: 1 the link ended, 2 refused. */
public class AnchorMultimicResponseEvent {
    public int result;
}
