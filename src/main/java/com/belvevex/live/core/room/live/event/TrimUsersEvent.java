package com.belvevex.live.core.room.live.event;

/** The room's viewer list is to keep only its first {@code keep} users. */
public class TrimUsersEvent {
    public final int keep;

    public TrimUsersEvent(int keep) {
        this.keep = keep;
    }
}
