package com.meituan.android.mrn.network;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts the network layer's callbacks to the main thread; a null task is ignored.
 */
public final class MainThreadPoster {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadPoster() {
    }

    public static void post(Runnable task) {
        if (task != null) {
            MAIN_HANDLER.post(task);
        }
    }
}
