// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry serves in a fitting version: only the members the app calls; it keeps its state and renders nothing.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer.Builder(context).build();
    }
}
