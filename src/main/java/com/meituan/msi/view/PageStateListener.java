package com.meituan.msi.view;

/**
 * Follows a page's state: told when the page's state changes (it is stopped or closed) and when its
 * state is reset (it is paused or hidden).
 */
public interface PageStateListener {
    void onStateEvent(int pageId);

    void resetState();
}
