package com.belvevex.live.module.room.event.common;

/**
 * Posted when the user leaves the live room from one of its status screens.
 */
public class ExitRoomEvent {
}
