package com.sankuai.common.views;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast of a text resource at a chosen gravity (0 keeps the system's place).
 */
public final class CustomToast {
    private final Toast toast;

    private CustomToast(Toast toast) {
        this.toast = toast;
    }

    public static CustomToast make(Context context, int resId, int duration, int gravity) {
        Toast toast = SafeToast.makeText(context, context.getResources().getText(resId), duration);
        if (gravity != 0) {
            toast.setGravity(gravity, 0, 0);
        }
        return new CustomToast(toast);
    }

    public void show() {
        this.toast.show();
    }

    public void cancel() {
        this.toast.cancel();
    }
}
