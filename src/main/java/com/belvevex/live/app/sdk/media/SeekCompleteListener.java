package com.belvevex.live.app.sdk.media;

import android.media.MediaPlayer;

/**
 * Shows the new position of a {@link RecordCompView}'s recording after a seek.
 */
class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    private final RecordCompView view;

    SeekCompleteListener(RecordCompView view) {
        this.view = view;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        view.updateTimeText(mp.getCurrentPosition() / 1000, mp.getDuration() / 1000);
    }
}
