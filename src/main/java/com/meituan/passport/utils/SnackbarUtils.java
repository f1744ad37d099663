/*
 * Two overloads build the same bar on the given view, one from a resource id and one from ready
 * text.
 */
package com.meituan.passport.utils;

import android.view.View;

import com.sankuai.meituan.android.ui.widget.SnackbarBuilder;

/**
 * Builds the sign-in SDK's message bar from a string resource, in white text.
 */
public final class SnackbarUtils {
    private SnackbarUtils() {
    }

    public static SnackbarBuilder make(View view, int resId) {
        // The view's context resolves both the text and the white colour, so the view must be
        // non-null.
        return new SnackbarBuilder(view, view.getContext().getString(resId), 0)
                .setColor(Utils.getColor(view.getContext(), android.R.color.white));
    }

    public static SnackbarBuilder make(View view, String text) {
        return new SnackbarBuilder(view, text, 0)
                .setColor(Utils.getColor(view.getContext(), android.R.color.white));
    }
}
