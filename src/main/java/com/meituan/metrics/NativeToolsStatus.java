/*
 * Holds the last recorded native tools initialization status and hook records for the current
 * process, read lazily from CIPStorage. The first call to either getter triggers a one-time
 * synchronized load from a store named per process. After that, the volatile fields are returned
 * directly. Callers share one instance obtained through getInstance.
 */
package com.meituan.metrics;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ProcessUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeToolsStatus {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance with double-checked locking; volatile so the fully constructed
     * object is published to other threads.
     */
    public static volatile NativeToolsStatus instance;
    public static volatile boolean ready;
    public static volatile String TAG = "Metrics.NativeToolsHandler";
    public volatile AtomicBoolean fetching;
    public volatile int timeout;
    public volatile int lastInitStatus;
    public volatile String lastBhookRecords;
    /**
     * Checked without locking in the getters and checked again inside the synchronized load, so
     * concurrent first calls read storage only once.
     */
    public volatile boolean loadedFromStorage;

    public NativeToolsStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 607489)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 607489);
            return;
        }
        this.timeout = 1000;
        this.fetching = new AtomicBoolean(false);
        // The value returned only if the load has not run. After a load, it becomes the stored
        // integer, or -1 when nothing was saved.
        this.lastInitStatus = 1000;
        this.lastBhookRecords = "";
        this.loadedFromStorage = false;
    }

    public static NativeToolsStatus getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12955419)) {
            return (NativeToolsStatus) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12955419);
        }
        if (instance == null) {
            synchronized (NativeToolsStatus.class) {
                if (instance == null) {
                    instance = new NativeToolsStatus();
                }
            }
        }
        return instance;
    }

    public final int getLastInitStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6982607)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6982607)).intValue();
        } else if (!this.loadedFromStorage) {
            // Loads on first access. Because the flag is volatile, once any thread finishes
            // loading, other threads go straight to the field.
            loadLastStatus();
        }
        return this.lastInitStatus;
    }

    public final String getLastBhookRecords() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14205984)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14205984);
        } else if (!this.loadedFromStorage) {
            loadLastStatus();
        }
        return this.lastBhookRecords;
    }

    private synchronized void loadLastStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4773595)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4773595);
            return;
        }
        if (!this.loadedFromStorage) {
            // Set once the read ends, even by failure, so a failure during the read is not retried
            // and the initial values remain.
            try {
                Context context = ContextProvider.getInstance().getContext();
                // The store name includes the current process name, so each process keeps its own
                // last status.
                CIPStorageCenter center = CIPStorageCenter.instance(context, "nativetools_last_status_" + ProcessUtils.getCurrentProcessName(context), 2);
                this.lastInitStatus = center.getInteger("last_init_status", -1);
                // Missing entries give -1 and nil, which keeps them distinct from the pre-load
                // values of 1000 and the empty string.
                this.lastBhookRecords = center.getString("last_bhook_records", "nil");
            } finally {
                this.loadedFromStorage = true;
            }
        }
    }
}
