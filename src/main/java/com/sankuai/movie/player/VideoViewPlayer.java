package com.sankuai.movie.player;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

/**
 * VideoPlayer over the platform VideoView, for releases without the custom player.
 */
public class VideoViewPlayer implements VideoPlayer {
    private final VideoView videoView;
    private boolean prepared;

    public VideoViewPlayer(Context context) {
        this.videoView = new VideoView(context);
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
        this.prepared = true;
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
