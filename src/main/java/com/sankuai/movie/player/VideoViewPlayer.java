/*
 * Adapts VideoView to VideoPlayer and adds the one thing VideoView does not expose, whether a clip
 * is ready. A subclass of VideoView wraps every prepared and error listener it is given. The
 * wrapper keeps the prepared flag current and then runs the host's listener. setVideoUri and
 * stopPlayback clear the flag, so isInPlaybackState is true only between a successful prepare and
 * the next stop, new uri or error.
 */
package com.sankuai.movie.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

/**
 * VideoPlayer over the platform VideoView, for releases without the custom player.
 */
public class VideoViewPlayer implements VideoPlayer {
    private final VideoView videoView;
    /**
     * Set only by the prepared wrapper. Cleared by an error, a new uri or a stop.
     */
    private boolean prepared;

    public VideoViewPlayer(Context context) {
        // The host sets its own prepared and error listeners on the view, so those are wrapped
        // here: prepared follows the platform's callbacks and the host's listeners still run.
        this.videoView = new VideoView(context) {
            @Override
            public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
                super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        prepared = true;
                        if (listener != null) {
                            listener.onPrepared(mp);
                        }
                    }
                });
            }

            @Override
            public void setOnErrorListener(final MediaPlayer.OnErrorListener listener) {
                super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        prepared = false;
                        // With no host listener this returns false, which leaves the error to
                        // VideoView's own handling.
                        return listener != null && listener.onError(mp, what, extra);
                    }
                });
            }
        };
        // These calls install the wrappers at once, so prepared is tracked even if the host never
        // sets its own listeners.
        this.videoView.setOnPreparedListener(null);
        this.videoView.setOnErrorListener(null);
    }

    @Override
    public View getView() {
        return this.videoView;
    }

    @Override
    public void setMediaController(MyMediaController controller) {
        this.videoView.setMediaController(controller);
    }

    @Override
    public void setVideoUri(Uri uri) {
        // The flag is cleared before loading, so the old clip's ready state cannot carry over to
        // the new uri.
        this.prepared = false;
        this.videoView.setVideoURI(uri);
    }

    @Override
    public void start() {
        this.videoView.start();
    }

    @Override
    public void seekTo(int positionMs) {
        this.videoView.seekTo(positionMs);
    }

    @Override
    public int getCurrentPosition() {
        return this.videoView.getCurrentPosition();
    }

    @Override
    public boolean isInPlaybackState() {
        return this.prepared;
    }

    @Override
    public void stopPlayback() {
        this.prepared = false;
        this.videoView.stopPlayback();
    }
}
