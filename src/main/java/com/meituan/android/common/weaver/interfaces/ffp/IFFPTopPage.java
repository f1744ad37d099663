package com.meituan.android.common.weaver.interfaces.ffp;

/**
 * Tells the path of the page currently on top, as the render measurement names it.
 */
public interface IFFPTopPage {
    String pagePath();
}
