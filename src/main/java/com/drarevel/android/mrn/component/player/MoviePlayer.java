/*
 * Player abstraction: load a path, start, seek, pause, stop, release, read position and playing
 * state, set volume or mute, and report to a PlayerCallback.
 */
package com.drarevel.android.mrn.component.player;

public interface MoviePlayer {

    void setDataSource(String path);

    void start();

    void seek(int sec);

    boolean isPlaying();

    void pause();

    void stop();

    void release();

    int getPosition();

    void setAudioVolume(float audioVolume);

    void setMute(boolean isMute);

    void setMoviePlayerStateCallback(PlayerCallback playerCallback);
}
