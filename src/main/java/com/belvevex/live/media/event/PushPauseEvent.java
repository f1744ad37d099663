package com.belvevex.live.media.event;

/** The anchor's stream push paused. */
public class PushPauseEvent {
}
