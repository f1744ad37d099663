package com.sankuai.movie.movie;

/**
 * Implemented by a detail screen's activity; its fragment calls onNetError when the header block
 * fails to load.
 */
public interface DetailActionCallback {
    void onNetError();
}
