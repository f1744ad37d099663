package com.belvevex.live.core.room.logic.event;

/** Asks the live home page to refresh, showing the message (a room left with a notice). */
public class HomeRefreshEvent {
    public String tag;
    public String message;

    public HomeRefreshEvent(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }
}
