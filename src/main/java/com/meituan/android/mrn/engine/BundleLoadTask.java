/*
 * Runnable that captures every argument of a bundle load, so
 * ReactBridge.BridgeModuleHelper.loadBundle can run later on another thread with exactly the
 * values given at construction.
 */
package com.meituan.android.mrn.engine;

import android.content.Context;
import android.os.Bundle;

public final class BundleLoadTask implements Runnable {
    public final String name;
    public final MRNBundle mrnBundle;
    public final Context context;
    public final Bundle bundle;
    public final ReactBridge.LoadCallback callback;
    public final ReactBridge.BridgeModuleHelper helper;

    public BundleLoadTask(ReactBridge.BridgeModuleHelper bridgeModuleHelper, String name, MRNBundle mRNBundle, Context context, Bundle bundle, ReactBridge.LoadCallback loadCallback) {
        this.helper = bridgeModuleHelper;
        this.name = name;
        this.mrnBundle = mRNBundle;
        this.context = context;
        this.bundle = bundle;
        this.callback = loadCallback;
    }

    @Override
    public final void run() {
        // The callback is passed through, not invoked here, so this task reports nothing itself
        // and finishes as soon as loadBundle returns.
        ReactBridge.BridgeModuleHelper.loadBundle(this.helper, this.name, this.mrnBundle, this.context, this.bundle, this.callback);
    }
}
