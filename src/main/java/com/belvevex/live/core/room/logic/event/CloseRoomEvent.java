package com.belvevex.live.core.room.logic.event;

/** Asks the open room to close. */
public class CloseRoomEvent {
}
