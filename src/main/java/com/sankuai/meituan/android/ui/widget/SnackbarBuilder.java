package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

/** Builds a short message bar at the bottom of a view or an activity's content, in a text colour. */
public class SnackbarBuilder {
    private final View view;
    private final String text;
    private final int duration;
    private int color;
    private boolean colorSet;
    private int gravity = -1;
    private int[] margins;

    public SnackbarBuilder(View view, String text, int duration) {
        this.view = view;
        this.text = text;
        this.duration = duration;
    }

    public SnackbarBuilder(Activity activity, String text, int duration) {
        this(activity.findViewById(android.R.id.content), text, duration);
    }

    /** The message's text colour. */
    public SnackbarBuilder setColor(int color) {
        this.color = color;
        this.colorSet = true;
        return this;
    }

    public SnackbarBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public SnackbarBuilder setMargin(int left, int top, int right, int bottom) {
        this.margins = new int[]{left, top, right, bottom};
        return this;
    }

    public void show() {
        if (view == null) {
            return;
        }
        Snackbar snackbar = Snackbar.make(view, text == null ? "" : text, duration == 0 ? Snackbar.LENGTH_SHORT : Snackbar.LENGTH_LONG);
        if (colorSet) {
            TextView message = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            if (message != null) {
                message.setTextColor(color);
            }
        }
        ViewGroup.LayoutParams params = snackbar.getView().getLayoutParams();
        if (gravity != -1 && params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        }
        if (margins != null && params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(margins[0], margins[1], margins[2], margins[3]);
        }
        snackbar.show();
    }
}
