/*
 * Every overload either forwards to show(Context, CharSequence) or to the centered variant. A null
 * context or empty text returns before a toast is made.
 */
package com.belvevex.live.lib.widget.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * The live module's short toasts. An empty text shows nothing.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, int resId) {
        // The resource is turned into text here, so the empty-text check below applies to it too.
        show(context, context.getString(resId));
    }

    public static void show(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The toast uses the application context, so it is not tied to the activity that asked for
        // it.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** Shows the text, in the middle of the screen when {@code center} is set. */
    public static void show(Context context, CharSequence text, boolean center) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        if (center) {
            // Without center, the toast keeps the system's default position.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    /**
     * This and the three methods after it only forward to show, under other names.
     */
    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }
}
