package com.sankuai.movie.eventbus.events;

/**
 * Tells the detail page whether the movie can be bought, and how.
 */
public class BuyStateEvent {
    public String movieName;
    public boolean canBuy;
    public boolean onlyOne;
}
