/*
 * Callbacks that report a share's start, success and failure.
 */
package com.sankuai.movie.share;

public interface ShareStateListener {
    void onShareFailure();

    void onShareStart();

    void onShareSuccess();
}
