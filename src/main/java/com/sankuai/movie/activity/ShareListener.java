package com.sankuai.movie.activity;

/**
 * Hears the comment share switch: enabled tells whether the comment is to be shared.
 */
public interface ShareListener {
    void onShareChanged(boolean enabled);
}
