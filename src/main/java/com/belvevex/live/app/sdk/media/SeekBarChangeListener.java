package com.belvevex.live.app.sdk.media;

import android.widget.SeekBar;

/**
 * Seeks a {@link RecordCompView}'s recording to where the user lets go of the seek bar (its
 * progress is in percent of the recording).
 */
class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    private final RecordCompView view;

    SeekBarChangeListener(RecordCompView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (view.mediaPlayer != null) {
            view.mediaPlayer.seekTo((int) ((long) seekBar.getProgress() * view.mediaPlayer.getDuration() / 100));
        }
    }
}
