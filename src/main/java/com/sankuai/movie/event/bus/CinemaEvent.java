package com.sankuai.movie.event.bus;

/**
 * Cinema list change; the first list that reacts marks it handled.
 */
public class CinemaEvent {
    private boolean handled;

    public boolean isHandled() {
        return handled;
    }

    public void markHandled() {
        handled = true;
    }
}
