package com.belvevex.live.app.widget;

import android.view.SurfaceHolder;

/**
 * The view's surface: once made, the player is prepared on it (the URI may have come first); a
 * new size is kept, and playback started when it fits the video and a start was asked for; once
 * gone, the player is released, the caller's target kept.
 */
final class SurfaceCallback implements SurfaceHolder.Callback {

    private final QiQiVideoView view;

    SurfaceCallback(QiQiVideoView view) {
        this.view = view;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        view.surfaceHolder = holder;
        view.openVideo(view.videoUri, null);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        view.pendingWidth = width;
        view.pendingHeight = height;
        boolean validState = view.targetState == QiQiVideoView.STATE_PLAYING;
        boolean hasValidSize = view.videoWidth == width && view.videoHeight == height;
        if (view.mediaPlayer != null && validState && hasValidSize) {
            if (view.seekWhenPrepared != 0) {
                view.seekTo(view.seekWhenPrepared);
            }
            view.start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        view.surfaceHolder = null;
        if (view.mediaPlayer != null) {
            view.mediaPlayer.setDisplay(null);
        }
        view.playbackHandler.removeCallbacksAndMessages(null);
        if (view.mediaPlayer != null) {
            new Thread(new StopPlaybackTask(view, view.mediaPlayer)).start();
            view.mediaPlayer = null;
            view.playState = QiQiVideoView.STATE_IDLE;
        }
    }
}
