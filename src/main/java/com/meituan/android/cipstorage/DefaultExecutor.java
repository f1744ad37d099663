package com.meituan.android.cipstorage;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Runs the storage's background work on one worker thread, and main-thread work on the main looper.
 */
public class DefaultExecutor implements CipsExecutor {
    private static Handler worker;
    private final Handler main = new Handler(Looper.getMainLooper());

    private static synchronized Handler worker() {
        if (worker == null) {
            HandlerThread thread = new HandlerThread("cips-worker");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
        return worker;
    }

    @Override
    public void post(Runnable runnable) {
        worker().post(runnable);
    }

    @Override
    public void postDelayed(Runnable runnable, long delayed) {
        worker().postDelayed(runnable, delayed);
    }

    @Override
    public void remove(Runnable runnable) {
        worker().removeCallbacks(runnable);
        main.removeCallbacks(runnable);
    }

    @Override
    public void postToMain(Runnable runnable) {
        main.post(runnable);
    }
}
