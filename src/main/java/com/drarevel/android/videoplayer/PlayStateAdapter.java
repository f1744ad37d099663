package com.drarevel.android.videoplayer;

/**
 * Hears the player's state and tells whether it is playing: ready (3) with play-when-ready set.
 */
public class PlayStateAdapter implements StateListener {

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        onPlayStateChanged(playWhenReady && playbackState == 3);
    }

    public void onPlayStateChanged(boolean playing) {
    }
}
