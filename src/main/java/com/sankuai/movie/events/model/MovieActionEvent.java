package com.sankuai.movie.events.model;

/**
 * An action was taken on a movie of a list.
 */
public class MovieActionEvent {
    public int actionType;
    public boolean consumed;
    public boolean sticky;
}
