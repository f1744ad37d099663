/*
 * Runnable that defers a bundle load: run() hands the stored weak engine reference and callback to
 * BundleLoader.load, so the task itself never holds the engine strongly.
 */
package com.meituan.android.mrn.engine;

import com.meituan.android.mrn.utils.ValueCallback2;

import java.lang.ref.WeakReference;

public final class BundleLoadTask2 implements Runnable {
    public final WeakReference engineRef;
    public final ValueCallback2 callback;

    public BundleLoadTask2(WeakReference engineRef, ValueCallback2 callback) {
        this.engineRef = engineRef;
        this.callback = callback;
    }

    @Override
    public final void run() {
        BundleLoader.load(this.engineRef, this.callback);
    }
}
