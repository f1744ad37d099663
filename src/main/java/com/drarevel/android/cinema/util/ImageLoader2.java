/*
 * replaceView puts the new view into the placeholder's slot. It reads the placeholder's index and
 * params, removes the placeholder, detaches the new view from any current parent, and inserts it
 * at that index.
 */
package com.drarevel.android.cinema.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a view in the place of a placeholder view: same parent, same index, same layout params.
 */
public final class ImageLoader2 {

    private ImageLoader2() {
    }

    public static void replaceView(View placeholder, View view) {
        // Does nothing when either view is null or when the placeholder is not inside a ViewGroup.
        if (placeholder == null || view == null || !(placeholder.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) placeholder.getParent();
        int index = parent.indexOfChild(placeholder);
        ViewGroup.LayoutParams params = placeholder.getLayoutParams();
        parent.removeViewAt(index);
        // addView throws if the child already has a parent, so the view is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Without params, addView falls back to the parent's default layout params.
        if (params != null) {
            parent.addView(view, index, params);
        } else {
            parent.addView(view, index);
        }
    }
}
