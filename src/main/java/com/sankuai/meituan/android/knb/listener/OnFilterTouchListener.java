package com.sankuai.meituan.android.knb.listener;

/**
 * Marks the listener that the container asks before it passes touches to the page.
 */
public interface OnFilterTouchListener {
}
