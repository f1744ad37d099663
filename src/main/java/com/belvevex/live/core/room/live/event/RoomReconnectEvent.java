package com.belvevex.live.core.room.live.event;

/** The anchor's room server connection came back. */
public class RoomReconnectEvent {
}
