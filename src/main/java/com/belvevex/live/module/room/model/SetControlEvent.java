package com.belvevex.live.module.room.model;

import com.belvevex.live.core.event.RequestEvent;

/**
 * The end of a request that makes a user a room's administrator (tag 0) or takes that away
 * (tag 1): result 1 when the change was made, 0 when there was nothing to change.
 */
public class SetControlEvent extends RequestEvent {
    public int result;
    private Object tag;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
