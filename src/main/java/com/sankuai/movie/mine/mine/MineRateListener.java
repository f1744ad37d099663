package com.sankuai.movie.mine.mine;

/**
 * Implemented by the screens that host a user's movie list; the list reports its total count.
 */
public interface MineRateListener {
    void onRateCountChanged(int count);
}
