package com.belvevex.live.core.room.bus.event;

/** Asks the live home to open the choice of a private chat. */
public class OpenPrivateChatSelectEvent {
}
