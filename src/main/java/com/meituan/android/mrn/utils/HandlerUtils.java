package com.meituan.android.mrn.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs MRN work on the main thread.
 */
public final class HandlerUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private HandlerUtils() {
    }

    public static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        MAIN_HANDLER.removeCallbacks(runnable);
    }

    // At once when already on the main thread, else posted
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    // Events go through the dispatcher directly; no dispatch helper is switched on
    public static boolean useEventDispatchHelper() {
        return false;
    }
}
