package com.sankuai.movie.community;

import android.util.TypedValue;

import com.sankuai.movie.base.BaseActivity;

/**
 * Sizes of the topic detail layout.
 */
public final class TopicLayoutUtils {

    private TopicLayoutUtils() {
    }

    /**
     * The height the post content fills before it has loaded: the window height less the action
     * bar.
     */
    public static int getContentMinHeight(BaseActivity activity) {
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        TypedValue value = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            height -= TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics());
        }
        return Math.max(height, 0);
    }
}
