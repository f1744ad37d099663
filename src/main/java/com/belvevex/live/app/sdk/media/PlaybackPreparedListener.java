package com.belvevex.live.app.sdk.media;

import android.media.MediaPlayer;

/**
 * Starts a {@link RecordCompView}'s recording, with its wave, once the player is prepared and the
 * view asked to play.
 */
class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {

    private final RecordCompView view;

    PlaybackPreparedListener(RecordCompView view) {
        this.view = view;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (view.state == 2 && view.mediaPlayer == mp) {
            mp.start();
            view.waveLine.startAnimation();
        }
    }
}
