package com.belvevex.live.core.room.logic.event;

/** The room was left because the account or client was banned. */
public class BanExitEvent {
}
