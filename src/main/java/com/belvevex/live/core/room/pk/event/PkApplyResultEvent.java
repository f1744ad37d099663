package com.belvevex.live.core.room.pk.event;

import com.belvevex.live.core.event.RequestEvent;

/**
 * The live server's answer to a PK apply or its withdrawal: 0 applied, 1 too many applies with
 * that anchor, 5 the anchor isn't live, -1 withdrawn or failed.
 */
public class PkApplyResultEvent extends RequestEvent {
    public int result = -1;
}
