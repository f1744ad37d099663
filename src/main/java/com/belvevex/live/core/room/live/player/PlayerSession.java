package com.belvevex.live.core.room.live.player;

import android.view.SurfaceView;

/** A player kept alive when the room shrinks to the floating window: what it plays and the surface it draws on, taken back by the room page. */
public class PlayerSession {
    public final PlayerInfo info;
    public final SurfaceView surfaceView;

    public PlayerSession(PlayerInfo info, SurfaceView surfaceView) {
        this.info = info;
        this.surfaceView = surfaceView;
    }
}
