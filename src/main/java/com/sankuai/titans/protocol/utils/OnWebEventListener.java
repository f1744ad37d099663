package com.sankuai.titans.protocol.utils;

/**
 * Events of the container's web view that plugins may follow.
 */
public interface OnWebEventListener {
    void onWebViewScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
