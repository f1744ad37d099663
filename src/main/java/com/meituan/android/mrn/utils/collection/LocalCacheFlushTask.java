/*
 * Runnable that holds a snapshot of deferred cache objects and writes each one when the flush
 * executor runs it.
 */
package com.meituan.android.mrn.utils.collection;

import java.util.Set;

public final class LocalCacheFlushTask implements Runnable {
    public final Set objects;

    public LocalCacheFlushTask(Set objects) {
        this.objects = objects;
    }

    @Override
    public final void run() {
        LocalCacheLifecycleCallbacks.flushAll(this.objects);
    }
}
