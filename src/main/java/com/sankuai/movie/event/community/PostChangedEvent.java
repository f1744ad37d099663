package com.sankuai.movie.event.community;

/**
 * A post changed.
 */
public class PostChangedEvent {
    public Object data;
}
