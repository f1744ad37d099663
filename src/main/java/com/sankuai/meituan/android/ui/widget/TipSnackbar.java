package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;

/** A message bar with a tip about what the user entered, for the given duration. */
public class TipSnackbar extends SnackbarBuilder {
    public TipSnackbar(Activity activity, CharSequence text, int duration) {
        super(activity, text == null ? "" : text.toString(), duration);
    }
}
