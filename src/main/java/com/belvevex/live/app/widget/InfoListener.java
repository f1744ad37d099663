package com.belvevex.live.app.widget;

import android.media.MediaPlayer;

/**
 * A player's info (buffering, rendering start...) handed to the caller's listener.
 */
final class InfoListener implements MediaPlayer.OnInfoListener {

    private final QiQiVideoView view;

    InfoListener(QiQiVideoView view) {
        this.view = view;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (view.infoListener != null) {
            return view.infoListener.onInfo(mp, what, extra);
        }
        return false;
    }
}
