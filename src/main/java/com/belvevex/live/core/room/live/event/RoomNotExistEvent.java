package com.belvevex.live.core.room.live.event;

/** The anchor's room no longer exists on the room server. */
public class RoomNotExistEvent {
}
