package com.sankuai.movie.event.model;

/**
 * A comment was deleted.
 */
public class CommentDeleteEvent {
    public long commentId;
}
