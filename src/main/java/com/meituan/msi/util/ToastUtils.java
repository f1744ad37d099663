/*
 * Shows a bottom toast over the current activity. showToast posts the work to the main looper.
 * There the activity is read from a weak reference, and a ToastView with fixed gravity, style
 * value 2 and a 20 dp bottom margin is shown.
 */
package com.meituan.msi.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

@SuppressWarnings("ALL")
public final class ToastUtils {

    public static void showToast(String message, int duration) {
        showToastOnMainThread(duration, 2, message);
    }

    static final class CurrentActivityHolder {
        /**
         * Weak, so the holder never keeps an activity alive. It is null until assigned, and get
         * may return null after collection.
         */
        public static WeakReference<Activity> activityRef = null;

        public static Activity getCurrentActivity() {
            if (activityRef == null) {
                return null;
            }
            return activityRef.get();
        }
    }

    private static void showToastOnMainThread(final int duration, final int type, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final Activity activity = CurrentActivityHolder.getCurrentActivity();
                // With no live activity, the toast is dropped silently, with no fallback.
                if (activity == null) {
                    return;
                }
                // A duration of 0 becomes Integer.MAX_VALUE; any other value passes through
                // unchanged.
                int displayDuration = duration == 0 ? Integer.MAX_VALUE : duration;


                com.sankuai.meituan.android.ui.widget.ToastView toast = com.sankuai.meituan.android.ui.widget.ToastView
                        .make(activity, message, displayDuration)
                        .setGravity(81)
                        .setStyle(type);
                toast.setMargins(0, 0, 0, DisplayUtils.dpToPx(20));
                toast.show();
            }
        });
    }
}
