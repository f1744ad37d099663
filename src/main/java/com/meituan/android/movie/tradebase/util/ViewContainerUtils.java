package com.meituan.android.movie.tradebase.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Puts one view as the only content of a container.
 */
public final class ViewContainerUtils {

    private ViewContainerUtils() {
    }

    public static void setContent(View container, View content) {
        if (!(container instanceof ViewGroup) || content == null) {
            return;
        }
        ViewGroup group = (ViewGroup) container;
        group.removeAllViews();
        group.addView(content);
    }
}
