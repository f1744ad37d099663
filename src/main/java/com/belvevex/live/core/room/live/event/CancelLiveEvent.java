package com.belvevex.live.core.room.live.event;

/** The anchor gave up the live before it started. */
public class CancelLiveEvent {
}
