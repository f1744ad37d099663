package com.belvevex.live.module.home.event;

/**
 * Posted on the live bus when the viewer leaves a finished room for the live home.
 */
public class RoomChangedEvent {
}
