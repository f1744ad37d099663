package com.sankuai.movie.event.detail;

/**
 * Tells whether the movie can be played online, and from where.
 */
public class VodPlayEvent {
    public boolean show;
    public String sourceTag;
    public int type;
    public boolean vodPlayOnly;
}
