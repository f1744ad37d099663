package com.sankuai.movie.eventbus.events;

/**
 * Carries an updated item (a post, a comment) to the lists that show it.
 */
public class DataEvent {
    public Object data;
}
