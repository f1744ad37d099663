// Stand-in for org.fourthline.cling:cling-support (Cling UPnP, served by no registry here): AVTransport's transport states.
package org.fourthline.cling.support.model;

public enum TransportState {
    STOPPED, PLAYING, TRANSITIONING, PAUSED_PLAYBACK, PAUSED_RECORDING, RECORDING, NO_MEDIA_PRESENT, CUSTOM
}
