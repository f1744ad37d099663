package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;

/** A message bar with a plain message over the page, for the given duration. */
public class MessageSnackbar extends SnackbarBuilder {
    public MessageSnackbar(Activity activity, CharSequence text, int duration) {
        super(activity, text == null ? "" : text.toString(), duration);
    }
}
