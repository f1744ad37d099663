package com.sankuai.movie.eventbus.events;

/**
 * Approve change seen by the board pages; handled once, removed from the bus when sticky.
 */
public class ApproveChangeEvent {
    private boolean handled;
    private boolean sticky;

    public boolean isLocal() {
        return handled;
    }

    public void markHandled() {
        handled = true;
    }

    public boolean shouldPost() {
        return sticky;
    }
}
