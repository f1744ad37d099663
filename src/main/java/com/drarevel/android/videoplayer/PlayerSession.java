/*
 * Plain holder that ties a session key to an ExoPlayer, a SurfaceTexture and a
 * VideoPlayerController.VideoSize callback. SessionProvider.createSession returns one. The fields
 * are public and mutable, and only the constructor sets them here.
 */
package com.drarevel.android.videoplayer;

import android.graphics.SurfaceTexture;

public final class PlayerSession {

    public String sessionKey;
    public com.google.android.exoplayer2.ExoPlayer player;
    public SurfaceTexture surfaceTexture;
    public VideoPlayerController.VideoSize callback;

    public PlayerSession(String sessionKey, com.google.android.exoplayer2.ExoPlayer player, SurfaceTexture surfaceTexture, VideoPlayerController.VideoSize callback) {
        this.sessionKey = sessionKey;
        this.player = player;
        this.surfaceTexture = surfaceTexture;
        this.callback = callback;
    }
}
