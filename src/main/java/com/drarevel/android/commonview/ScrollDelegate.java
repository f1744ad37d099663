/*
 * Scrolls a given view by a vertical distance dy.
 */
package com.drarevel.android.commonview;

import android.view.View;

/**
 * 让一个可滚动的 View 滚动给定的距离
 */
public interface ScrollDelegate {
    void scroll(View view, int dy);
}
