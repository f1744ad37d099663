/*
 * A Runnable that carries one load request onto a pool thread and hands it to
 * InitPropsManager.loadInternal.
 */
package com.meituan.android.mrn.initprops;

import android.net.Uri;

import com.meituan.android.mrn.engine.MRNBundle;

import java.lang.ref.WeakReference;

final class LoadTask implements Runnable {

    /**
     * The activity is held weakly, so a queued task keeps no strong reference to it.
     */
    private final WeakReference reference;
    private final MRNBundle bundle;
    private final String component;
    private final Uri uri;
    private final InitPropsCallback callback;

    private final InitPropsManager manager;

    LoadTask(final InitPropsManager manager,
                    final WeakReference reference,
                    final MRNBundle bundle,
                    final String component,
                    final Uri uri,
                    final InitPropsCallback callback) {
        this.manager = manager;
        this.reference = reference;
        this.bundle = bundle;
        this.component = component;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    final public void run() {
        // loadInternal runs on the pool thread, so the callback fires there too.
        manager.loadInternal(reference, bundle, component, uri, callback);
    }
}
