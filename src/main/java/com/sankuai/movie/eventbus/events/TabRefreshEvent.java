package com.sankuai.movie.eventbus.events;

/**
 * Asks the given tab to refresh.
 */
public class TabRefreshEvent {
    public final boolean sticky;
    public final int tab;

    public TabRefreshEvent(boolean sticky, int tab) {
        this.sticky = sticky;
        this.tab = tab;
    }
}
