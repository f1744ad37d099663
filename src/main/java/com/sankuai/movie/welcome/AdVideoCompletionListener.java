/*
 * MediaPlayer completion listener that forwards the finished player to the captured activity's
 * handleVideoError whenever playback reaches its end.
 */
package com.sankuai.movie.welcome;

import android.media.MediaPlayer;

public final class AdVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final DrarevelADActivity activity;

    public AdVideoCompletionListener(DrarevelADActivity drarevelADActivity) {
        this.activity = drarevelADActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.handleVideoError(mediaPlayer);
    }
}
