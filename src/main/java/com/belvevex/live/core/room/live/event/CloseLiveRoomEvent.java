package com.belvevex.live.core.room.live.event;

/** The anchor's room is closed: the live ends. */
public class CloseLiveRoomEvent {
}
