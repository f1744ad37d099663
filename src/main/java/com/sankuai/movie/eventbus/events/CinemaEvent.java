package com.sankuai.movie.eventbus.events;

/**
 * Cinema list change; the first list that reacts marks it handled.
 */
public class CinemaEvent {
    private boolean handled;
    private boolean sticky;

    public boolean isHandled() {
        return handled;
    }

    public void markHandled() {
        handled = true;
    }

    public boolean isSticky() {
        return sticky;
    }
}
