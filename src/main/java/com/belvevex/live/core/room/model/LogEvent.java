package com.belvevex.live.core.room.model;

/** Asks the room page to put up its debug log view. */
public class LogEvent {
}
