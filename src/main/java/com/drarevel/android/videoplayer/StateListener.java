/*
 * Receives the play-when-ready flag and playback state, as passed on by StateDispatcher.
 */
package com.drarevel.android.videoplayer;

public interface StateListener {

    void onStateChanged(boolean playWhenReady, int playbackState);

}
