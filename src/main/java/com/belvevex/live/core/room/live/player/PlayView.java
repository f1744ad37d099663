package com.belvevex.live.core.room.live.player;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

/** The room's picture of the anchor's live: a surface laid into the room's video container. */
public interface PlayView {
    void setPlayViewListener(PlayViewListener listener);

    /** Lays a new surface into the video container. */
    void attach(Context context, ViewGroup videoContainer, ViewGroup roomLayout);

    /** Lays the floating window's surface back into the video container. */
    void attachFromFloat(Context context, ViewGroup videoContainer, ViewGroup roomLayout, PlayerSession session);

    /** Takes the surface out of the room (the floating window carries it on). */
    void detach();

    SurfaceView getSurfaceView();

    SurfaceHolder getHolder();
}
