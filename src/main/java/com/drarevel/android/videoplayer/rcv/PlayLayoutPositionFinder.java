package com.drarevel.android.videoplayer.rcv;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Picks the adapter position whose item should play, or -1 when none fits.
 */
public interface PlayLayoutPositionFinder {

    int findPlayPosition(RecyclerView recyclerView);
}
