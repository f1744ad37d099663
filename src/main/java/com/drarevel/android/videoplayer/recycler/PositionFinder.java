package com.drarevel.android.videoplayer.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Picks the position that should play. The helper treats -1 as no position found.
 */
public interface PositionFinder {
    /**
     * 寻找当前RecyclerView内的精准播放位置
     */
    int findPosition(RecyclerView host);
}
