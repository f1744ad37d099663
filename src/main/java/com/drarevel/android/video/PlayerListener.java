package com.drarevel.android.video;

import com.drarevel.android.video.events.PlayerEvent;
import com.drarevel.android.video.state.PlayerState;

import rx.Observable;

/**
 * Hears every event of a PlayerView; the states it emits are passed on with the player's events.
 */
public interface PlayerListener {
    Observable<PlayerState> getEvents();

    boolean handleEvent(PlayerView view, PlayerEvent event);
}
