package com.sankuai.movie.event.order;

/**
 * Asks the order list of a tab to refresh.
 */
public class OrderTabEvent {
    private final boolean sticky;
    private final int tab;

    public OrderTabEvent(boolean sticky, int tab) {
        this.sticky = sticky;
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
