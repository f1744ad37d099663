package com.belvevex.live.core.event;

/**
 * Posted when the home key sends a live screen to the background.
 */
public class HomeKeyEvent {
}
