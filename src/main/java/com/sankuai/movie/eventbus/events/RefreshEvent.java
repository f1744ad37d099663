package com.sankuai.movie.eventbus.events;

/**
 * Asks a list to refresh. A typed event is posted sticky and dropped from the bus by the page that
 * handles it; the boolean form tells that a community was followed (true) or unfollowed.
 */
public class RefreshEvent {
    public int type;
    public boolean sticky;
    public boolean consumable;
    public boolean removeAfterHandled;
    public boolean followed;
    private boolean consumed;

    public RefreshEvent(int type) {
        this.type = type;
        this.sticky = true;
        this.consumable = true;
        this.removeAfterHandled = true;
    }

    public RefreshEvent(boolean followed) {
        this.type = -1;
        this.followed = followed;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public void consume() {
        consumed = true;
    }

    public boolean isSticky() {
        return sticky;
    }
}
