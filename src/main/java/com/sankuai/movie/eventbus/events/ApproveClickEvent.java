package com.sankuai.movie.eventbus.events;

/**
 * Posted (sticky) after the user approved something. The first subscriber that acts on it marks it
 * handled so the others skip the work; a sticky event is removed from the bus once handled.
 */
public class ApproveClickEvent extends ApproveBaseEvent {
    private boolean handled;
    private boolean sticky;

    public boolean isHandled() {
        return handled;
    }

    public boolean isConsumed() {
        return handled;
    }

    public boolean isSilent() {
        return handled;
    }

    public boolean isFromSelf() {
        return handled;
    }

    public void markHandled() {
        handled = true;
    }

    public void setHandled() {
        handled = true;
    }

    public void consume() {
        handled = true;
    }

    public boolean isSticky() {
        return sticky;
    }

    public boolean shouldPost() {
        return sticky;
    }

    public boolean isBroadcast() {
        return sticky;
    }

    public boolean isAllHandled() {
        return sticky;
    }

    public boolean shouldRemove() {
        return sticky;
    }
}
