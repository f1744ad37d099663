package com.belvevex.live.core.room.bus.event;

/** The room asks for the window that floats over other apps (older systems). */
public class AlertWindowRequestEvent {
}
