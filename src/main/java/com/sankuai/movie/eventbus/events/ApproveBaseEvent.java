package com.sankuai.movie.eventbus.events;

/**
 * Approve change seen by list pages; handled once.
 */
public class ApproveBaseEvent {
    private boolean handled;
    private boolean sticky;

    public boolean isSilent() {
        return handled;
    }

    public void markHandled() {
        handled = true;
    }

    public boolean isSticky() {
        return sticky;
    }
}
