package com.meituan.msi.lifecycle;

/**
 * An API or view told when its page comes to the front (resumed) and leaves it (paused).
 */
public interface PageCallback {
    void onPageResume(int pageId);

    void onPagePause(int pageId);
}
