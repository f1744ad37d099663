package com.belvevex.live.core.room.bus.event;

/** Asks the live home to open a private chat. */
public class OpenPrivateChatEvent {
}
