package com.belvevex.live.core.room.live.event;

/** The room server connection came back with the PK gone. */
public class SocketReconnectPkCloseEvent {
}
