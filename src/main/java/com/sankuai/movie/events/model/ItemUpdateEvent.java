/*
 * Lets the first subscriber claim an item update: markHandled sets the flag that isProcessed
 * reports, so later subscribers can skip it.
 */
package com.sankuai.movie.events.model;

/**
 * An item was updated; handled once.
 */
public class ItemUpdateEvent {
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
