package com.belvevex.live.app.widget;

import android.media.MediaPlayer;

/**
 * Keeps how much of the video is buffered and tells the state listener.
 */
final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {

    private final QiQiVideoView view;

    BufferingListener(QiQiVideoView view) {
        this.view = view;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        view.bufferPercentage = percent;
        if (view.stateListener != null) {
            view.stateListener.onBufferingUpdate(mp, percent);
        }
    }
}
