/*
 * Gathers the state, error, mute and reset callbacks into one listener type. It adds
 * position-change and completion callbacks that none of those parents declare.
 */
package com.drarevel.android.videoplayer;

public interface PlayerEventListener extends StateListener, ErrorListener, MuteListener, ResetListener {
    @Override
    void onReset();

    @Override
    void onMuteChanged(boolean mute);

    @Override
    void onStateChanged(boolean playWhenReady, int playbackState);

    @Override
    void onError(int what, String extra);

    void onPositionChanged(int position);

    void onCompletion();

}
