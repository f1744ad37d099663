/*
 * Gives static access to a cached background thread pool and a main-looper Handler.
 * ensureInitialized creates both lazily on the first execute or post. shutdown stops the pool, and
 * a later execute or post builds a fresh pool once the old one reports terminated.
 */
package com.sankuai.movie.cachepool;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = ThreadPoolHelper.class.getSimpleName();
    public static Handler mainHandler;
    /**
     * Null until the first execute or post, and shared by every caller.
     */
    public static ExecutorService executor;

    public static void shutdown() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3230214)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3230214);
        } else {
            // Nothing to stop if execute or post has never run.
            if (executor == null) {
                return;
            }
            // Stops accepting work, waits at most one second for running tasks, then interrupts
            // them with shutdownNow.
            executor.shutdown();

            try {
                if (!executor.awaitTermination(1L, TimeUnit.SECONDS)) {
                    executor.shutdownNow();
                }
            } catch (InterruptedException e) {
                executor.shutdownNow();
                // Catching InterruptedException clears the thread's interrupt flag, so it is set
                // again for callers further up.
                Thread.currentThread().interrupt();
            }

        }
    }

    public static void execute(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, null, changeQuickRedirect, 10331067)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, null, changeQuickRedirect, 10331067);
        } else {
            ensureInitialized();

            try {
                // A rejection is caught and printed rather than reaching the caller. One example
                // is a pool that was shut down but whose threads have not all finished.
                executor.execute(runnable);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static void post(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, null, changeQuickRedirect, 1202360)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, null, changeQuickRedirect, 1202360);
        } else {
            ensureInitialized();
            if (mainHandler != null) {
                // The Runnable runs later on the main thread, not on the caller's thread.
                mainHandler.post(runnable);
            }

        }
    }

    // Recreates the executor when missing or terminated and creates the main-thread handler on first use.
    private static void ensureInitialized() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3253023)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3253023);
        } else {
            if (executor == null || executor.isTerminated()) {
                executor = Executors.newCachedThreadPool();
            }

            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }

        }
    }
}
