package com.belvevex.live.core.room.net.event;

/**
 * Told on the live bus when the room being watched has closed.
 */
public class RoomClosedEvent {
}
