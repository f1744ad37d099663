package com.drarevel.android.mrn.component.player;

import android.view.View;

import com.drarevel.android.mrn.R;
import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.layer.Layer;
import com.drarevel.android.video.state.PlayerState;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The player's middle layer in the MRN page: it sits above the video by the suspend offset, and it
 * pauses and releases the player with the page. An offset of 0 or less puts the player back to its
 * base layout.
 */
public class SuspendLayer implements Layer {
    private final PublishSubject<VideoAction> actions = PublishSubject.create();
    private PlayerView playerView;
    private View layerView;

    @Override
    public int getLayoutId() {
        return R.layout.drarevel_pgc_or_trailer_player_suspend_layer;
    }

    @Override
    public void attach(PlayerView player, View view) {
        this.playerView = player;
        this.layerView = view;
    }

    @Override
    public Observable<VideoAction> getActions() {
        return actions;
    }

    @SuppressWarnings("unchecked")
    public void setSuspendOffset(int offset) {
        if (layerView == null) {
            return;
        }
        if (offset <= 0) {
            layerView.setPadding(0, 0, 0, 0);
            PlayerView.getEventSubject(playerView).onNext(PlayerState.States.RESET_LAYOUT);
        } else {
            float density = layerView.getResources().getDisplayMetrics().density;
            layerView.setPadding(0, 0, 0, (int) (offset * density + 0.5f));
        }
    }

    public void onResume() {
        if (layerView != null) {
            layerView.setVisibility(View.VISIBLE);
        }
    }

    public void onPause() {
        if (playerView != null) {
            playerView.pauseVideo();
        }
    }

    public void onDestroy() {
        if (playerView != null) {
            playerView.releasePlayer();
            playerView = null;
        }
        layerView = null;
    }
}
