/*
 * Tracks native libraries named by a subclass and loads them on demand through DynLoader.
 * initialize builds a map from each name to a loaded flag, all false at first; isEngineReady walks
 * that map, loads each library still false that DynLoader reports available, and calls onReady
 * when the check succeeds. initialize must run first, or isEngineReady has no map to load from.
 */
package com.sankuai.meituan.mtlive.core;

import android.content.Context;

import com.meituan.android.loader.DynLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtlive.core.log.LiveCoreLogger;

import java.util.LinkedHashMap;
import java.util.Map;

abstract public class BaseDynLoaderEngine extends LiveProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Guards the one-time map setup; super.initialize still runs on every call.
     */
    public boolean initialized;

    public BaseDynLoaderEngine() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 746287)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 746287);
            return;
        }
        initialized = false;
    }

    @Override
    public void initialize(Context context, CallbackHolder listener) {
        // If PatchProxy has a patch for this method, the call goes there and the body is skipped.
        if (PatchProxy.isSupport(new Object[]{context, listener}, this, changeQuickRedirect, 10008606)) {
            PatchProxy.accessDispatch(new Object[]{context, listener}, this, changeQuickRedirect, 10008606);
            return;
        }
        super.initialize(context, listener);
        if (initialized) return;
        initialized = true;
        // A name listed twice gets one entry, as put replaces it.
        if (loadStates == null) {
            loadStates = new LinkedHashMap<>();
            if (getSoNames() != null) {
                for (String soName : getSoNames()) {
                    loadStates.put(soName, false);
                }
            }

        }
    }

    @Override
    public void onReady() {

    }

    public volatile boolean ready2;
    /**
     * Keeps getSoNames order, so libraries load in that order.
     */
    public Map<String, Boolean> loadStates;

    public abstract String[] getSoNames();

    /**
     * Loads every library that DynLoader reports as available and records its state;
     * the engine is ready once all libraries are loaded.
     */
    @Override
    public final synchronized boolean isEngineReady() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 12546401)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 12546401);
        }
        // Otherwise, when ready2 is already set or there are no names or entries, the fallback
        // below returns true.
        if (!ready2 && getSoNames() != null && loadStates != null && loadStates.size() != 0) {
            LiveCoreLogger.log("isEngineReady: start " + this.getClass().getSimpleName() + ":" + loadStates);
            int readyCount = 0;
            for (Map.Entry<String, Boolean> entry : loadStates.entrySet()) {
                boolean status = entry.getValue();
                String soname = entry.getKey();
                if (status) {
                    readyCount++;
                    LiveCoreLogger.log("isEngineReady: " + this.getClass().getSimpleName() + ":" + soname + "  " + status);
                } else {
                    // Unavailable libraries stay false and are retried next call; replacing an
                    // existing key's value is not a structural change, so put is allowed
                    // mid-iteration.
                    if (DynLoader.available(soname, 1)) {
                        boolean b = DynLoader.load(soname);
                        LiveCoreLogger.log("isEngineReady:DynLoader.available: " + this.getClass().getSimpleName() + ":" + soname + "  " + b);
                        if (b) {
                            readyCount++;
                        }
                        loadStates.put(soname, b);
                    }
                }
                // Only the value after the last entry counts: six names with four loaded gives 4
                // != 6, so false.
                ready2 = readyCount == loadStates.size();
            }
            LiveCoreLogger.log("isEngineReady:result:" + this.getClass().getSimpleName() + ":" + ready2 + " " + readyCount + " " + loadStates.toString());
            if (ready2) {
                onReady();
            }
            return ready2;
        }
        LiveCoreLogger.log("isEngineReady: has already " + this.getClass().getSimpleName() + ":" + ready2);
        onReady();
        return true;
    }

}
