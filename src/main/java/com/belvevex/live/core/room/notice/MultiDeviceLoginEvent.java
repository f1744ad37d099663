package com.belvevex.live.core.room.notice;

/** The account signed in on another device, so this one leaves the room. */
public class MultiDeviceLoginEvent {
}
