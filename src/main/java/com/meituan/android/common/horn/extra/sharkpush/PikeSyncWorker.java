/*
 * Keeps work off the main thread. A caller already on another thread runs the task inline, while a
 * main-thread caller hands it to one shared single-thread executor named "pike-client", so queued
 * tasks run one at a time in the order they were submitted.
 */
package com.meituan.android.common.horn.extra.sharkpush;

import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;

public class PikeSyncWorker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ExecutorService callback;

    static {
        callback = Jarvis.newSingleThreadExecutor("pike-client");
    }

    public static void runInBg(Runnable runnable) {
        Object[] objArr = {runnable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 6628140)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 6628140);
        } else if (Looper.myLooper() != Looper.getMainLooper()) {
            runnable.run();
        } else {
            callback.execute(runnable);
        }
    }
}
