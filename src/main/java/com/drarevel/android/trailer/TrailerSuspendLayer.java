/*
 * Builds a player overlay that appears while playback is in state 4 and hides in any other state.
 * It hosts a countdown banner plus play-next and replay buttons. The constructor registers the
 * banner with the lifecycle dispatcher and gives it a callback into dismissIfAllowed. createView
 * inflates the overlay and registers this object as the player's StateDispatcher, and only after
 * that do onStateChanged calls arrive. bindTrailer needs createView to have run first, because it
 * uses layerView without a null check.
 */
package com.drarevel.android.trailer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.drarevel.android.trailer.model.TrailerBean;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.StateDispatcher;
import com.drarevel.android.videoplayer.StateListener;
import com.drarevel.android.videoplayer.cellular.ControlLayer;
import com.drarevel.android.videoplayer.factory.ViewFactory;
import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;

public final class TrailerSuspendLayer implements ViewFactory, StateListener {
    public ControlLayer playerHost;
    public View layerView;
    public View playNextView, playRepeatView;

    public LifecycleDispatcher player;
    public TrailerPasterBanner countdown;

    /**
     * Both this and showPlayNext must be true for the banner callback to move on automatically.
     */
    public boolean autoDismiss = true;
    /**
     * Kept as a field so that a value set before createView still reaches the button once the view
     * exists.
     */
    public boolean showPlayNext;
    public boolean visibleFlag = true;
    /**
     * Starts false and holds the last state seen, so show and hide run only when the playing state
     * flips.
     */
    public boolean playing = false;

    public View.OnClickListener nextClickListener;

    public TrailerSuspendLayer(Context context, long movieId, LifecycleDispatcher player,
                               View.OnClickListener clickListener, ControlLayer playerHost) {
        nextClickListener = clickListener;
        this.playerHost = playerHost;
        this.player = player;
        // The banner is handed dismissIfAllowed as its completion callback.
        countdown = new TrailerPasterBanner(context, movieId, () -> dismissIfAllowed());
        player.register(countdown);
    }

    @Override
    public final View createView(LayoutInflater inflater, PlayerView playerView) {
        // The view is inflated without being attached, and the player framework adds the returned
        // view itself.
        layerView = inflater.inflate(R.layout.drarevel_trailer_player_suspend_layer, playerView, false);

        playNextView = layerView.findViewById(R.id.play_next);
        if (playNextView != null) {
            playNextView.setOnClickListener(nextClickListener);
            // Applies any showPlayNext value that setShowPlayNext stored before the view existed.
            playNextView.setVisibility(showPlayNext ? View.VISIBLE : View.GONE);
        }

        playRepeatView = layerView.findViewById(R.id.play_repeat);
        if (playRepeatView != null) {
            // Replay seeks to position 0 and then sets play-when-ready on the proxy that seekTo
            // returns.
            playRepeatView.setOnClickListener(v -> playerView.getPlayerProxy().seekTo(0L).setPlayWhenReady(true));
        }

        // From here on the player reports state changes to onStateChanged.
        playerView.getPlayerProxy().setComponent(StateDispatcher.class, this);

        return layerView;
    }

    public final void bindTrailer(TrailerBean trailerBean) {
        countdown.updateBanner(layerView.getContext(), trailerBean.showSt, trailerBean.pubTime);
    }

    private void show() {
        // The host controls are hidden first. The banner is then added to layerView, which is cast
        // to FrameLayout, so the layout root must be a FrameLayout.
        playerHost.hide();
        countdown.showBanner((FrameLayout) layerView);
        layerView.setVisibility(View.VISIBLE);
    }

    private void dismissIfAllowed() {
        // On success the overlay is hidden and a play-next click is simulated, with playNextView
        // as the source view, which is null if the layout has no such id.
        if (autoDismiss && showPlayNext) {
            layerView.setVisibility(View.GONE);
            if (nextClickListener != null)
                nextClickListener.onClick(playNextView);
        }
    }

    private void hide() {
        if (layerView != null) {
            layerView.setVisibility(View.GONE);
        }
    }

    public final void setShowPlayNext(boolean showPlayNext) {
        this.showPlayNext = showPlayNext;
        if (null != playNextView) {
            playNextView.setVisibility(showPlayNext ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onStateChanged(boolean playWhenReady, int playbackState) {
        // playWhenReady is ignored. For example, states 3 then 4 call show once, a repeated 4
        // returns early, and a later 2 calls hide.
        boolean isPlaying = playbackState == 4;
        if (playing == isPlaying) return;

        playing = isPlaying;
        if (isPlaying) {
            show();
        } else {
            hide();
        }
    }
}
