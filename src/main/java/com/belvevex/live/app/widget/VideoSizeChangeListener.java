package com.belvevex.live.app.widget;

import android.media.MediaPlayer;

/**
 * Keeps the video's size on the view, which measures by it, and tells the state listener.
 */
final class VideoSizeChangeListener implements MediaPlayer.OnVideoSizeChangedListener {

    private final QiQiVideoView view;

    VideoSizeChangeListener(QiQiVideoView view) {
        this.view = view;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        view.videoWidth = mp.getVideoWidth();
        view.videoHeight = mp.getVideoHeight();
        if (view.videoWidth != 0 && view.videoHeight != 0) {
            view.getHolder().setFixedSize(view.videoWidth, view.videoHeight);
            view.requestLayout();
        }
        if (view.stateListener != null) {
            view.stateListener.onVideoSizeChanged(mp, width, height);
        }
    }
}
