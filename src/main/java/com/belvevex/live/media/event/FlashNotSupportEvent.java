package com.belvevex.live.media.event;

/** The camera can't light its flash (the front camera is on). */
public class FlashNotSupportEvent {
}
