package com.sankuai.movie.event.model;

/**
 * A comment of the user changed; the type tells how.
 */
public class UserCommentEvent {
    public int type;
}
