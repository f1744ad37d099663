package com.belvevex.live.core.event;

/**
 * Posted when the anchor's camera changes; tells whether its flash is on.
 */
public class CameraStatusEvent {

    public boolean flashOn;
}
