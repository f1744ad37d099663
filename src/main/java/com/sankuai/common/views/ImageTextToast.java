/*
 * Wraps a short, centred Toast whose view is a centred LinearLayout holding one TextView, with the
 * bitmap as the text's top drawable when given. build enlarges that layout and hands out the Toast
 * itself, while show and cancel act on the same instance.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A centred toast of a text, with an image above it where one is given.
 */
public final class ImageTextToast {
    private final Toast toast;

    private ImageTextToast(Toast toast) {
        this.toast = toast;
    }

    public static ImageTextToast make(Context context, CharSequence text) {
        return make(context, null, text);
    }

    public static ImageTextToast make(Context context, Bitmap bitmap, CharSequence text) {
        // Uses the application context when there is one and falls back to the given context
        // otherwise.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        TextView textView = new TextView(appContext);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        if (bitmap != null) {
            // The bitmap becomes the text's top compound drawable at its intrinsic size, so no
            // separate ImageView is needed.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(appContext.getResources(), bitmap), null, null);
        }
        LinearLayout layout = new LinearLayout(appContext);
        layout.setGravity(Gravity.CENTER);
        layout.addView(textView);
        Toast toast = new Toast(appContext);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return new ImageTextToast(toast);
    }

    /**
     * The toast, its box at least width by height pixels.
     */
    public Toast build(int width, int height) {
        // getView returns the LinearLayout set in make, so these minimums grow the whole toast
        // box, never shrink it.
        this.toast.getView().setMinimumWidth(width);
        this.toast.getView().setMinimumHeight(height);
        return this.toast;
    }

    public void show() {
        this.toast.show();
    }

    public void cancel() {
        this.toast.cancel();
    }
}
