package com.sankuai.movie.eventbus.events;

/**
 * Asks the order pages to refresh.
 */
public class OrderRefreshEvent {
    public final boolean sticky;
    public final int code;

    public OrderRefreshEvent(boolean sticky, int code) {
        this.sticky = sticky;
        this.code = code;
    }
}
