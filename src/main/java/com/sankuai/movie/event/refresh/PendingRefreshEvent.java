package com.sankuai.movie.event.refresh;

/**
 * Asks the main page to refresh when shown; handled once.
 */
public class PendingRefreshEvent {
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
