/*
 * Lays one SurfaceView at index 0 of the room's video container, so it sits behind the container's
 * other children. attach builds a new surface, while attachFromFloat reuses the surface that a
 * PlayerSession carried for the floating window. Both methods call detach first, so the view laid
 * in earlier is taken out before the next one goes in.
 */
package com.belvevex.live.core.room.live.player;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

/**
 * The room's player view over the live player stand-in, which decodes nothing: a surface in the
 * video container, behind the room's other views.
 */
public class DefaultPlayView implements PlayView {

    private PlayViewListener listener;
    private SurfaceView surfaceView;

    @Override
    public void setPlayViewListener(PlayViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void attach(Context context, ViewGroup videoContainer, ViewGroup roomLayout) {
        detach();
        surfaceView = new SurfaceView(context);
        // Index 0 places the surface below the views already in the container, and MATCH_PARENT
        // makes it fill the container.
        videoContainer.addView(surfaceView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void attachFromFloat(Context context, ViewGroup videoContainer, ViewGroup roomLayout, PlayerSession session) {
        detach();
        surfaceView = session.surfaceView;
        // The session's surface may still hang in the floating window, and addView throws
        // IllegalStateException for a view that already has a parent.
        if (surfaceView.getParent() instanceof ViewGroup) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        videoContainer.addView(surfaceView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void detach() {
        // Only unparents the surface and keeps the reference, so getSurfaceView and getHolder
        // still return it until the next attach.
        if (surfaceView != null && surfaceView.getParent() instanceof ViewGroup) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
    }

    @Override
    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public SurfaceHolder getHolder() {
        // Null until the first attach, because surfaceView is only set there.
        return surfaceView == null ? null : surfaceView.getHolder();
    }
}
