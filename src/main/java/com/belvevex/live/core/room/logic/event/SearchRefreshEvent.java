package com.belvevex.live.core.room.logic.event;

/** Asks the live search page to refresh, showing the message (a room left with a notice). */
public class SearchRefreshEvent {
    public String tag;
    public String message;

    public SearchRefreshEvent(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }
}
