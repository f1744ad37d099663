package com.belvevex.live.core.room.live.event;

/** Asks the user page on top to ask for the overlay permission the floating room window needs. */
public class PersonalRequestAlertEvent {
}
