// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry serves in a fitting version: only the members the app calls; it keeps its state and renders nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlayer;

public class PlaybackControlView extends FrameLayout {

    public interface ControlDispatcher {
        boolean dispatchSetPlayWhenReady(ExoPlayer player, boolean playWhenReady);

        boolean dispatchSeekTo(ExoPlayer player, int windowIndex, long positionMs);
    }

    public PlaybackControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
