package com.sankuai.movie.eventbus.events;

/**
 * A comment of the given type was updated.
 */
public class CommentUpdateEvent {
    public final int type;

    public CommentUpdateEvent(int type) {
        this.type = type;
    }
}
