package com.sankuai.movie.eventbus.events;

/**
 * Tells whether the movie can be played online, and from where.
 */
public class VodPlayEvent {
    public String source;
    public boolean vodPlay;
    public boolean vodPlayOnly;
}
