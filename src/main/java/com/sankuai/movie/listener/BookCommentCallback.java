package com.sankuai.movie.listener;

/**
 * What a book comment row asks of its list: reload the list after a change, or ask the user to
 * log in before approving.
 */
public interface BookCommentCallback {
    void onReload();

    void showLoginRequired();
}
