package com.belvevex.live.core.room.model;

/**
 * Whether the viewer and the room's anchor have blocked each other: relation 1 the viewer blocked
 * the anchor, 2 the anchor blocked the viewer, others neither; code 0 a good answer.
 */
public class StrangerResult {
    public int code;
    public int relation;

    public boolean isSuccess() {
        return code == 0;
    }
}
