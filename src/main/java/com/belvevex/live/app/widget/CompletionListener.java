package com.belvevex.live.app.widget;

import android.media.MediaPlayer;

/**
 * The end of the video: both states become completed, and the caller's and the state listener
 * are told.
 */
final class CompletionListener implements MediaPlayer.OnCompletionListener {

    private final QiQiVideoView view;

    CompletionListener(QiQiVideoView view) {
        this.view = view;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        view.playState = QiQiVideoView.STATE_PLAYBACK_COMPLETED;
        view.targetState = QiQiVideoView.STATE_PLAYBACK_COMPLETED;
        if (view.completionListener != null) {
            view.completionListener.onCompletion(mp);
        }
        if (view.stateListener != null) {
            view.stateListener.onCompletion(mp);
        }
    }
}
