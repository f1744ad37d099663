/*
 * Callback for player state changes and for progress with position and duration.
 */
package com.drarevel.android.mrn.component.player;

public interface PlayerCallback {
    void onPlayerState(int state);

    void onPlayerProgress(int state, int position, int duration);
}
