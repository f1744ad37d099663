/*
 * Wraps a weak reference and a ValueCallback2 task so that BundleLoader.runTask receives both
 * later, when whichever executor is given this Runnable calls run.
 */
package com.meituan.android.mrn.engine;

import com.meituan.android.mrn.utils.ValueCallback2;

import java.lang.ref.WeakReference;

/**
 * 将 BundleLoader 的任务回调封装到一个 Runnable 中，任务持有方通过弱引用传入。
 */
public final class WeakTaskRunnable implements Runnable {
    public final WeakReference ref;
    public final ValueCallback2 task;

    @Override
    public final void run() {
        BundleLoader.runTask(ref, task);
    }

    public WeakTaskRunnable(WeakReference ref, ValueCallback2 task) {
        this.ref = ref;
        this.task = task;
    }
}
