package com.sankuai.common.views;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes toasts from the application context, so that a toast outlives the screen that asked for it.
 */
public final class SafeToast {
    private SafeToast() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return Toast.makeText(appContext, text, duration);
    }
}
