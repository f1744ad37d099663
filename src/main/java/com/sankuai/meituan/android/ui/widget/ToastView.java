/*
 * Builds a toast through chained setters, and in show() adds a white-text TextView with a rounded
 * dark background straight into the activity's content FrameLayout. The label is sized to its text
 * and placed by gravity and margins. A delayed task posted on the label removes it after duration
 * milliseconds. Each show() adds a new label, so two calls give two toasts.
 */
package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A toast drawn inside the activity's own content view (so it needs no notification permission):
 * a rounded dark label placed by gravity and margins, removed after its duration.
 */
public class ToastView {
    private final Activity activity;
    private final String message;
    private final int duration;
    /**
     * Default gravity when setGravity isn't called; it becomes the gravity of the label's
     * FrameLayout.LayoutParams.
     */
    private int gravity = 81;
    private int style;
    /**
     * Margins in pixels, all 0 unless setMargins is called.
     */
    private int left;
    private int top;
    private int right;
    private int bottom;

    private ToastView(Activity activity, String message, int duration) {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    public static ToastView make(Activity activity, String message, int duration) {
        return new ToastView(activity, message, duration);
    }

    public ToastView setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * The toast's style as the caller names it (0 plain); kept with the view as its tag.
     */
    public ToastView setStyle(int style) {
        this.style = style;
        return this;
    }

    public ToastView setMargins(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        return this;
    }

    public void show() {
        // A missing or finishing activity gets no toast, and nothing is thrown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        // The label needs FrameLayout params for its gravity, so any other content type shows
        // nothing.
        if (!(content instanceof FrameLayout)) {
            return;
        }
        final FrameLayout container = (FrameLayout) content;
        final TextView label = new TextView(activity);
        label.setText(message);
        label.setTextColor(Color.WHITE);
        label.setTag(style);
        float density = activity.getResources().getDisplayMetrics().density;
        // Padding and corner radius are given in dp and scaled by density: at density 2 the
        // padding is 24 px at the sides and 12 px at top and bottom, and the radius is 8 px.
        int padding = (int) (12 * density);
        label.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(4 * density);
        label.setBackground(background);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        params.setMargins(left, top, right, bottom);
        container.addView(label, params);
        // duration is the delay in milliseconds; the task captures this container and this label,
        // so it removes exactly this label.
        label.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(label);
            }
        }, duration);
    }
}
