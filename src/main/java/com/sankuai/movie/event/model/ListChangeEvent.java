/*
 * Tracks whether a subscriber has handled the list change: markHandled sets the flag, isProcessed
 * reads it.
 */
package com.sankuai.movie.event.model;

/**
 * A list changed; handled once.
 */
public class ListChangeEvent {
    private boolean handled;
    private boolean sticky;

    public boolean isProcessed() {
        return handled;
    }

    public void markHandled() {
        handled = true;
    }

    public boolean isSticky() {
        return sticky;
    }
}
