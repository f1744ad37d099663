package com.belvevex.live.core.room.logic.event;

/** The room's notice dialog was closed; the room finishes with its message. */
public class FragmentDialogEvent {
    public String message;

    public FragmentDialogEvent(String message) {
        this.message = message;
    }
}
