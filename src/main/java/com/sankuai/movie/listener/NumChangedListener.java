package com.sankuai.movie.listener;

/**
 * Told which row's count changed and its new count.
 */
public interface NumChangedListener {
    void onNumChanged(int position, int num);
}
