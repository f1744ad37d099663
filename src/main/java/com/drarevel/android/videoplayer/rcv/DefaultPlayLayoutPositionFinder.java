package com.drarevel.android.videoplayer.rcv;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Plays the first item that is shown whole; with no such item, or a layout manager that is not
 * linear, nothing plays.
 */
public class DefaultPlayLayoutPositionFinder implements PlayLayoutPositionFinder {

    @Override
    public int findPlayPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }
}
