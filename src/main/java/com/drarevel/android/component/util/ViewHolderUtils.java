package com.drarevel.android.component.util;

import android.view.View;

/**
 * Keeps a view's holder in the view's tag.
 */
public final class ViewHolderUtils {

    private ViewHolderUtils() {
    }

    public static void setHolder(View view, Object holder) {
        view.setTag(holder);
    }

    public static <H> H getHolder(View view) {
        return (H) view.getTag();
    }
}
