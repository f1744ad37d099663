package com.belvevex.live.media.event;

/** The anchor's stream push failed. */
public class PushFailEvent {
}
