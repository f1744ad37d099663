package com.belvevex.live.app.widget;

import android.media.MediaPlayer;

/**
 * A player error: both states become error and the stall checks stop; the caller's listener, then
 * the state listener, may handle it.
 */
final class ErrorListener implements MediaPlayer.OnErrorListener {

    private final QiQiVideoView view;

    ErrorListener(QiQiVideoView view) {
        this.view = view;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        view.playState = QiQiVideoView.STATE_ERROR;
        view.targetState = QiQiVideoView.STATE_ERROR;
        view.playbackHandler.removeCallbacksAndMessages(null);
        boolean handled = false;
        if (view.errorListener != null) {
            handled = view.errorListener.onError(mp, what, extra);
        }
        if (view.stateListener != null) {
            handled |= view.stateListener.onError(mp, what, extra);
        }
        return handled;
    }
}
