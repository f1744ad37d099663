package com.belvevex.live.common.event;

/** The app went to the background. */
public class BackgroundEvent {
}
