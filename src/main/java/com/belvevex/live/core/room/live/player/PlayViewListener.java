package com.belvevex.live.core.room.live.player;

/** Told by the room's player view when the user asks, on the picture, to end a link: the camera (video) link or the mic (audio) link. */
public interface PlayViewListener {
    void onCameraDisconnectRequest();

    void onMicDisconnectRequest();
}
