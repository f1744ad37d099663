package com.sankuai.movie.eventbus.events;

/**
 * The user's info changed; the type tells which part.
 */
public class UserInfoChangedEvent {
    private int type;

    public int getType() {
        return type;
    }
}
