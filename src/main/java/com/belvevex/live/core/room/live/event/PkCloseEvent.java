package com.belvevex.live.core.room.live.event;

/** The anchor's PK ended. */
public class PkCloseEvent {
}
