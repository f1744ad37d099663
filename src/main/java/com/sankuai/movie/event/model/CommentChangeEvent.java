package com.sankuai.movie.event.model;

/**
 * A comment changed.
 */
public class CommentChangeEvent {
    public Object payload;
}
