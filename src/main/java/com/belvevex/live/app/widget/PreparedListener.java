package com.belvevex.live.app.widget;

import android.media.MediaPlayer;

/**
 * The player is prepared: it may now pause and seek, the video's size is taken, a seek asked for
 * while preparing is made, and playback starts when a start was asked for.
 */
final class PreparedListener implements MediaPlayer.OnPreparedListener {

    /** Prepared: between preparing and playing, a playback state. */
    private static final int STATE_PREPARED = 2;

    private final QiQiVideoView view;

    PreparedListener(QiQiVideoView view) {
        this.view = view;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        view.playState = STATE_PREPARED;
        view.canPause = true;
        view.canSeekBackward = true;
        view.canSeekForward = true;
        if (view.preparedListener != null) {
            view.preparedListener.onPrepared(mp);
        }
        if (view.stateListener != null) {
            view.stateListener.onPrepared(mp);
        }
        view.videoWidth = mp.getVideoWidth();
        view.videoHeight = mp.getVideoHeight();
        int seekToPosition = view.seekWhenPrepared;
        if (seekToPosition != 0) {
            view.seekTo(seekToPosition);
        }
        if (view.videoWidth != 0 && view.videoHeight != 0) {
            view.getHolder().setFixedSize(view.videoWidth, view.videoHeight);
        }
        if (view.targetState == QiQiVideoView.STATE_PLAYING) {
            view.start();
        }
    }
}
