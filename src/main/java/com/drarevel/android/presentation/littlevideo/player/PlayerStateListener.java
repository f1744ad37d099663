/*
 * Callbacks for PlayerView lifecycle changes (released, started, paused) and for playability
 * changes on an int-numbered layer.
 */
package com.drarevel.android.presentation.littlevideo.player;

import com.drarevel.android.videoplayer.PlayerView;

public interface PlayerStateListener {

    void onPlayerReleased(PlayerView playerView);

    void onPlayerStarted(PlayerView playerView);

    void onPlayerPaused(PlayerView playerView);

    void onPlayableChanged(int layer, boolean playable);

}
