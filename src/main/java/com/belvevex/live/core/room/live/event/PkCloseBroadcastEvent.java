package com.belvevex.live.core.room.live.event;

/** The room's PK ended. */
public class PkCloseBroadcastEvent {
}
