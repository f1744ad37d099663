/*
 * Answers whether a scrollable view is at its top or at its bottom.
 */
package com.drarevel.android.commonview;

import android.view.View;

/**
 * 判断可滚动的 View 是否已到顶或到底
 */
public interface ScrollChecker {
    boolean isScrolledToTop(View view);

    boolean isScrolledToBottom(View view);
}
