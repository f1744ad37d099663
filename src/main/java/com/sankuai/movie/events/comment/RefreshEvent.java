package com.sankuai.movie.events.comment;

/**
 * Asks the comment list to refresh; the type tells which.
 */
public class RefreshEvent {
    public int type;
}
