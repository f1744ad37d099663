// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry serves in a fitting version: only the members the app calls; it keeps its state and renders nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {

    void retry();

    void prepare(MediaSource mediaSource);

    void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);
}
