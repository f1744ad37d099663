package com.belvevex.live.core.room.live.event;

/** The room a viewer watches is closed: the viewer leaves it. */
public class ClosePlayRoomEvent {
}
