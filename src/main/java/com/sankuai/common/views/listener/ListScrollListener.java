/*
 * Hides the keyboard of the activity given at construction whenever the list it listens to begins
 * to move.
 */
package com.sankuai.common.views.listener;

import android.app.Activity;
import android.widget.AbsListView;

import com.drarevel.utils.KeyboardUtils;

/**
 * Hides the activity's keyboard once the list starts to scroll.
 */
public class ListScrollListener implements AbsListView.OnScrollListener {
    private final Activity activity;

    public ListScrollListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Both a touch scroll and a fling leave idle, so the hide may run twice in one gesture.
        if (scrollState != SCROLL_STATE_IDLE) {
            KeyboardUtils.hideKeyboard(activity);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
