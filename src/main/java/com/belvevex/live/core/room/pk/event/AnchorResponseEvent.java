package com.belvevex.live.core.room.pk.event;

/** The anchor applied to answered the signed-in anchor's apply; the pending apply is over. */
public class AnchorResponseEvent {
}
