package com.belvevex.live.app.sdk.media;

import android.media.MediaPlayer;

/**
 * Stops a {@link RecordCompView}'s playback when the recording has played to its end.
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    private final RecordCompView view;

    PlaybackCompletionListener(RecordCompView view) {
        this.view = view;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        view.stopPlayback();
    }
}
