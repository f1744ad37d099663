package com.sankuai.movie.eventbus.events;

/**
 * Posted (sticky) when an approve state changed; handled once, then removed from the bus.
 */
public class ApproveStatusEvent {
    private boolean handled;
    private boolean sticky;

    public boolean isStatusHandled() {
        return handled;
    }

    public void markHandled() {
        handled = true;
    }

    public boolean isAllHandled() {
        return sticky;
    }
}
