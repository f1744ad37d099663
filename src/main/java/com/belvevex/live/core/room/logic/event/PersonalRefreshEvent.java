package com.belvevex.live.core.room.logic.event;

/** Asks the personal page to refresh, showing the message (a room left with a notice). */
public class PersonalRefreshEvent {
    public String tag;
    public String message;

    public PersonalRefreshEvent(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }
}
