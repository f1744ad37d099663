/*
 * Passes the string straight to the view's setText, so the view must not be null.
 */
package com.sankuai.common.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * Puts text on text views.
 */
public final class TextViewUtils {

    public static void setText(Context context, String text, TextView textView) {
        textView.setText(text);
    }
}
