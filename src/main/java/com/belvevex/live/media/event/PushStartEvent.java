package com.belvevex.live.media.event;

/** The anchor's stream push started (again). */
public class PushStartEvent {
}
