package com.belvevex.live.core.room.logic.event;

/** The room lost its connection to the live server. */
public class NetWorkErrorEvent {
}
