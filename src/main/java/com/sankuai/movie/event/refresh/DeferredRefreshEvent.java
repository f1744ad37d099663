package com.sankuai.movie.event.refresh;

/**
 * Asks the main page to refresh later; handled once.
 */
public class DeferredRefreshEvent {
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
