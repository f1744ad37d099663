package com.belvevex.live.core.room.bus.event;

/** The live server banned the signed-in account. */
public class BanAccountEvent {
}
