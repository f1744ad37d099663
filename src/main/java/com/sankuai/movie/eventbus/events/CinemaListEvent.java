package com.sankuai.movie.eventbus.events;

/**
 * Asks the cinema list to reload; consumed by the first list that reloads.
 */
public class CinemaListEvent {
    private boolean consumed;
    private boolean sticky;

    public boolean isConsumed() {
        return consumed;
    }

    public void consume() {
        consumed = true;
    }

    public boolean isSticky() {
        return sticky;
    }
}
