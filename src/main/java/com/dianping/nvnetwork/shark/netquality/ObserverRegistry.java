/*
 * Holds OutputNetStatusData snapshots in a SparseArray keyed by their int interval field, so at
 * most one snapshot is held per id and registering another with the same id replaces it. get
 * returns null for an id that was never registered or has been removed, and unregistering an
 * unknown id does nothing.
 */
package com.dianping.nvnetwork.shark.netquality;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ObserverRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts with capacity 8 and grows as needed; nothing here locks around it.
     */
    public SparseArray<OutputNetStatusData> listeners;

    public ObserverRegistry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8320522)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8320522);
        } else {
            this.listeners = new SparseArray(8);
        }
    }

    public final void register(OutputNetStatusData listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 1562238)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 1562238);
        } else {
            // Keyed by the snapshot's network id (its interval), so a null listener throws here.
            this.listeners.put(listener.interval, listener);
        }
    }

    /**
     * observerId must be the interval value of the snapshot that was registered.
     */
    public final OutputNetStatusData get(int observerId) {
        if (PatchProxy.isSupport(new Object[]{observerId}, this, changeQuickRedirect,
                14191585)) {
            return (OutputNetStatusData) PatchProxy.accessDispatch(new Object[]{observerId}, this,
                    changeQuickRedirect, 14191585);
        } else {
            return this.listeners.get(observerId);
        }
    }

    public final void unregister(int observerId) {
        if (PatchProxy.isSupport(new Object[]{observerId}, this, changeQuickRedirect, 8521886)) {
            PatchProxy.accessDispatch(new Object[]{observerId}, this, changeQuickRedirect, 8521886);
        } else {
            this.listeners.remove(observerId);
        }
    }
}
