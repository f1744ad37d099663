package com.belvevex.live.app.widget;

import android.media.MediaPlayer;

/**
 * Resets and releases a player that the view has let go, off the main thread, then tells the
 * view's state listener that it is released.
 */
final class StopPlaybackTask implements Runnable {

    private final QiQiVideoView view;
    private final MediaPlayer mediaPlayer;

    StopPlaybackTask(QiQiVideoView view, MediaPlayer mediaPlayer) {
        this.view = view;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void run() {
        try {
            mediaPlayer.reset();
            mediaPlayer.release();
        } catch (IllegalStateException e) {
            // a player in no resettable state is released by the GC
        }
        if (view.stateListener != null) {
            view.stateListener.onReleased();
        }
    }
}
