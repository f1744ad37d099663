package com.sankuai.movie.eventbus.events;

/**
 * Tells the detail page the movie's sale state.
 */
public class MovieStateEvent {
    public String movieName;
    public int type;
    public boolean onSale;
    public boolean onlineAvailable;
}
