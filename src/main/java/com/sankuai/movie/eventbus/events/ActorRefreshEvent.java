package com.sankuai.movie.eventbus.events;

/**
 * Asks the actor pages to refresh; consumed by the first page that does.
 */
public class ActorRefreshEvent {
    private boolean consumed;
    private boolean sticky;

    public boolean isValid() {
        return consumed;
    }

    public void markConsumed() {
        consumed = true;
    }

    public boolean shouldDispatch() {
        return sticky;
    }
}
