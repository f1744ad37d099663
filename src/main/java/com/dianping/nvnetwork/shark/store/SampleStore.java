/*
 * Lazily created singleton holding two SampleStats instances, each created in the constructor
 * alongside its own lock object. getPrimary reads the primary reference while holding lock, so
 * that read is ordered with any assignment made under the same lock.
 */
package com.dianping.nvnetwork.shark.store;

import com.dianping.nvnetwork.shark.netquality.SampleStats;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SampleStore {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built store.
     */
    public static volatile SampleStore instance;

    public SampleStats primary;
    public Object lock;
    public Object secondaryLock;
    public SampleStats secondary;

    public SampleStore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8286991)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8286991);
            return;
        }
        lock = new Object();
        secondaryLock = new Object();
        primary = new SampleStats();
        secondary = new SampleStats();
    }

    public static SampleStore getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 9084315)) {
            return (SampleStore) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 9084315);
        }
        if (instance == null) {
            synchronized (SampleStore.class) {
                if (instance == null) {
                    instance = new SampleStore();
                }
            }
        }
        return instance;
    }

    public final SampleStats getPrimary() {
        SampleStats sampleStats;
        // Only the reference is read under the lock; the returned SampleStats is used afterwards
        // without it.
        synchronized (lock) {
            sampleStats = this.primary;
        }
        return sampleStats;
    }
}
