/*
 * Process-wide table of BusLiveData instances keyed by string, created lazily and reused.
 * getOrCreate and remove are synchronized on the single instance, so concurrent lookups of one key
 * through them build only one BusLiveData.
 */
package com.drarevel.events.bus.core;


import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class BusStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HashMap<String, BusLiveData<?>> liveDataMap;

    /**
     * The store is built on first access, and class initialization makes it a single instance.
     */
    static final class BusStoreHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final BusStore INSTANCE = new BusStore();

        public static BusStore getInstance() {
            return INSTANCE;
        }
    }

    private BusStore() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10117378)) {
            this.liveDataMap = new HashMap<>();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10117378);
        }
    }

    public static BusStore getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4560502)) {
            return (BusStore)
                    PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4560502);
        }
        return BusStoreHolder.getInstance();
    }

    public final synchronized <T> BusLiveData<T> getOrCreate(String str) {
        if (PatchProxy.isSupport(new Object[] {str}, this, changeQuickRedirect, 1276374)) {
            return (BusLiveData)
                    PatchProxy.accessDispatch(
                            new Object[] {str}, this, changeQuickRedirect, 1276374);
        }
        // A new entry is built with its own key and kept; later calls with the same key return
        // that same object until remove.
        if (!this.liveDataMap.containsKey(str)) {
            this.liveDataMap.put(str, new BusLiveData<>(str));
        }
        return (BusLiveData) this.liveDataMap.get(str);
    }

    public final synchronized void remove(String str) {
        if (PatchProxy.isSupport(new Object[] {str}, this, changeQuickRedirect, 13867840)) {
            PatchProxy.accessDispatch(new Object[] {str}, this, changeQuickRedirect, 13867840);
        } else {
            // Only the map entry is dropped; a later getOrCreate with the key makes a fresh
            // BusLiveData, while holders of the old one keep it.
            this.liveDataMap.remove(str);
        }
    }
}
