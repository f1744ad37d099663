/*
 * Plays one raw resource sound on each call, with a fresh MediaPlayer that releases itself when
 * playback completes.
 */
package com.sankuai.movie.activity;

import android.content.Context;
import android.media.MediaPlayer;

import com.google.inject.Inject;

/**
 * Plays a short sound of the app's raw resources once.
 */
public class ShakeSound {
    private final Context context;

    @Inject
    public ShakeSound(Context context) {
        this.context = context;
    }

    public void play(int rawResId) {
        MediaPlayer player = MediaPlayer.create(context, rawResId);
        // MediaPlayer.create returns null when the resource can't be prepared, and then nothing
        // plays.
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Nothing else keeps a reference to the player, so it is freed here once
                    // playback ends.
                    mp.release();
                }
            });
            player.start();
        }
    }
}
