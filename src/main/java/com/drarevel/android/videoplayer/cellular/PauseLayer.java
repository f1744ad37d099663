/*
 * Builds a tappable overlay that is shown while the player is stopped and not about to play.
 * createView sets the starting visibility from the proxy's current state, wires the tap to start
 * playback and registers for state callbacks. onStateChanged then keeps the view in step with the
 * player.
 */
package com.drarevel.android.videoplayer.cellular;

import android.view.LayoutInflater;
import android.view.View;

import com.drarevel.android.video.R;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.StateDispatcher;
import com.drarevel.android.videoplayer.StateListener;
import com.drarevel.android.videoplayer.factory.ViewFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PauseLayer implements ViewFactory, StateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View pauseView;

    @Override
    public View createView(LayoutInflater layoutInflater, final PlayerView container) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, container}, this, changeQuickRedirect, 5191704)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, container}, this, changeQuickRedirect, 5191704);
        }
        pauseView = layoutInflater.inflate(R.layout.drarevel_video_layer_pause, container, false);
        // Setting visibility here means the layer is correct before any callback arrives: hidden
        // if playing or in state 2, shown otherwise.
        pauseView.setVisibility(container.getPlayerProxy().isPlaying() || container.getPlayerProxy().getState() == 2 ? View.GONE : View.VISIBLE);
        pauseView.findViewById(R.id.movie_video_pause_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only requests playback; hiding the view waits for a state callback with
                // playWhenReady true.
                container.getPlayerProxy().setPlayWhenReady(true);
            }
        });
        container.getPlayerProxy().setComponent(StateDispatcher.class, this);
        return pauseView;
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(playWhenReady ? (byte) 1 : (byte) 0), playbackState}, this, changeQuickRedirect, 10191395)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(playWhenReady ? (byte) 1 : (byte) 0), playbackState}, this, changeQuickRedirect, 10191395);
            return;
        }
        if (pauseView != null) {
            // For example, playWhenReady false with state 3 shows the view, while state 4 hides
            // it. Unlike the check in createView, state 4 is also tested here.
            pauseView.setVisibility(playWhenReady || playbackState == 2 || playbackState == 4 ? View.GONE : View.VISIBLE);
        }
    }
}
