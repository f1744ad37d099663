package com.drarevel.android.video.state;

import com.drarevel.android.video.events.PlayerEvent;

/**
 * A state of the player's layout, sent with the player's events.
 */
public interface PlayerState extends PlayerEvent {
    enum States implements PlayerState {
        /** The player goes back to its base height. */
        RESET_LAYOUT
    }
}
