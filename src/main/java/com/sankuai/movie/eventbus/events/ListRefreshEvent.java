package com.sankuai.movie.eventbus.events;

/**
 * Asks the list to refresh.
 */
public class ListRefreshEvent extends RefreshEvent {
    public ListRefreshEvent() {
        super(-1);
    }
}
