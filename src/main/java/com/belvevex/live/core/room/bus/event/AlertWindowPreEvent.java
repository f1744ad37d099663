package com.belvevex.live.core.room.bus.event;

/** The room asks, before it floats, for the window that floats over other apps. */
public class AlertWindowPreEvent {
}
