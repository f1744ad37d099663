package com.belvevex.live.core.room.bus.event;

/** Asks the live home to open the head picture page. */
public class OpenHeadModifyEvent {
}
