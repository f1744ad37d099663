/*
 * Shows a toast whose view is one TextView holding the text. make creates it, the setters style
 * the text or move the toast and return the same object for chaining, and show displays it.
 * Position offsets given to make are applied only when one is non-zero.
 */
package com.drarevel.android.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast of one styled text (size, colour, background, padding) at a chosen place.
 */
public final class CustomToast {
    private final Toast toast;
    private final TextView textView;

    private CustomToast(Context context, String text, int duration, int xOffset, int yOffset) {
        textView = new TextView(context);
        textView.setText(text);
        // The TextView is set as the toast's own view, so every setter here styles the text view
        // itself.
        toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(textView);
        // Example: offsets 0 and 100 keep the toast's current gravity and shift it 100 px; offsets
        // of 0 and 0 leave the default placement untouched.
        if (xOffset != 0 || yOffset != 0) {
            toast.setGravity(toast.getGravity(), xOffset, yOffset);
        }
    }

    public static CustomToast make(Context context, String text, int duration, int xOffset, int yOffset) {
        return new CustomToast(context, text, duration, xOffset, yOffset);
    }

    public CustomToast setTextSize(float size) {
        textView.setTextSize(size);
        return this;
    }

    public CustomToast setTextColor(int color) {
        textView.setTextColor(color);
        return this;
    }

    public CustomToast setBackground(Drawable background) {
        textView.setBackground(background);
        return this;
    }

    public CustomToast setPadding(int left, int top, int right, int bottom) {
        textView.setPadding(left, top, right, bottom);
        return this;
    }

    /**
     * Replaces any gravity and offsets set earlier, including those from make.
     */
    public CustomToast setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    public void show() {
        toast.show();
    }
}
