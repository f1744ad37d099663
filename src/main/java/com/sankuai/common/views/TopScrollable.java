package com.sankuai.common.views;

/**
 * A tab page that its host can scroll to the top, refresh, and ask whether it is at the top.
 */
public interface TopScrollable {
    void scrollToTop();

    void onRefresh();

    boolean isTop();
}
