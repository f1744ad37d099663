/*
 * Wraps a ControlLayer and passes its layout id, attach and action stream through. It also keeps
 * the attached view so that State can show or hide it. State is a non-static inner class so it can
 * reach that view. Before attach, the view is null, and State's calls only change their flags.
 */
package com.sankuai.movie.pgc;

import android.app.Activity;
import android.view.View;

import com.drarevel.android.video.PlayerView;
import com.drarevel.android.video.action.VideoAction;
import com.drarevel.android.video.layer.ControlLayer;
import com.drarevel.android.video.layer.Layer;
import com.drarevel.rest.model.pgc.PgcVideoData;

import rx.Observable;

/**
 * Control layer of FashionVideoActivity's player. It shows the player's controls and keeps the
 * playback state that the activity reads and changes.
 */
public class PlaybackController implements Layer {
    private final ControlLayer controls = new ControlLayer(3000);
    private final State state = new State();
    /**
     * Null until attach, so State checks it before changing visibility.
     */
    private View controlView;

    public State getState() {
        return this.state;
    }

    @Override
    public int getLayoutId() {
        return this.controls.getLayoutId();
    }

    @Override
    public void attach(PlayerView player, View view) {
        this.controlView = view;
        this.controls.attach(player, view);
    }

    @Override
    public Observable<VideoAction> getActions() {
        return this.controls.getActions();
    }

    /**
     * Whether the video should play, whether the controls show, and the loaded video's data.
     */
    public class State {
        /**
         * Both flags start true, so before any change the video counts as playing and the controls
         * as shown.
         */
        private boolean playing = true;
        private boolean controlsVisible = true;
        private PgcVideoData videoData;

        public void toggleControls() {
            this.controlsVisible = !this.controlsVisible;
            if (PlaybackController.this.controlView != null) {
                PlaybackController.this.controlView.setVisibility(this.controlsVisible ? View.VISIBLE : View.GONE);
            }
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        public boolean isPlaying() {
            return this.playing;
        }

        /**
         * Gives the same flag as isPlaying, so whether to resume follows the last setPlaying.
         */
        public boolean shouldResume() {
            return this.playing;
        }

        /**
         * Resuming always shows the controls again, whatever state toggleControls left them in.
         */
        public void onResumed() {
            this.controlsVisible = true;
            if (PlaybackController.this.controlView != null) {
                PlaybackController.this.controlView.setVisibility(View.VISIBLE);
            }
        }

        public void setVideoData(Activity activity, PgcVideoData videoData) {
            this.videoData = videoData;
        }

        public PgcVideoData getVideoData() {
            return this.videoData;
        }
    }
}
