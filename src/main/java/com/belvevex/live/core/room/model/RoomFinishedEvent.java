package com.belvevex.live.core.room.model;

/** The watched room ended: its dialogs close. */
public class RoomFinishedEvent {
}
