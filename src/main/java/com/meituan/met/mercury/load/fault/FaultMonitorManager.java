/*
 * Keeps one FaultMonitor per bizId and monitorKey pair for the process. getInstance returns a
 * single manager, created when SingletonHolder is first loaded. getOrCreate looks up or lazily
 * builds the monitor for a pair, so all callers using the same pair share one window and one fault
 * state.
 */
package com.meituan.met.mercury.load.fault;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 故障检测管理类
 */
public final class FaultMonitorManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keyed by buildKey output; because it is a ConcurrentHashMap, getOrCreate can read it without
     * locking.
     */
    public Map<String, FaultMonitor> monitors;

    private FaultMonitorManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7861440)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7861440);
            return;
        }
        monitors = new ConcurrentHashMap<>();
    }

    private String buildKey(String bizId, String monitorKey) {
        if (PatchProxy.isSupport(new Object[]{bizId, monitorKey}, this, changeQuickRedirect, 1743015)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bizId, monitorKey}, this, changeQuickRedirect,
                    1743015);
        }
        // Example: bizId "pay" with monitorKey "cdn" gives "pay_cdn", and a null monitorKey gives
        // "pay_null" through string concatenation.
        return bizId + "_" + monitorKey;
    }

    public final FaultMonitor getOrCreate(String bizId, String monitorKey) {
        if (PatchProxy.isSupport(new Object[]{bizId, monitorKey}, this, changeQuickRedirect, 4448620)) {
            return (FaultMonitor) PatchProxy.accessDispatch(new Object[]{bizId, monitorKey}, this, changeQuickRedirect,
                    4448620);
        }
        // A null or empty bizId yields null instead of a monitor, so callers must check the
        // result.
        if (TextUtils.isEmpty(bizId)) {
            return null;
        }
        String schema = buildKey(bizId, monitorKey);
        FaultMonitor monitor = this.monitors.get(schema);
        if (monitor == null) {
            // The map is read again under the lock, so two threads racing on a new key create only
            // one monitor.
            synchronized (this) {
                monitor = this.monitors.get(schema);
                if (monitor == null) {
                    monitor = new FaultMonitor(bizId, monitorKey);
                    this.monitors.put(schema, monitor);
                }
            }
        }
        return monitor;
    }

    public static FaultMonitorManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8529647)) {
            return (FaultMonitorManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8529647);
        }
        return SingletonHolder.getInstance();
    }

    /**
     * 单例持有者
     */
    static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built on first use of SingletonHolder, and class initialisation makes that creation
         * thread-safe without explicit locking.
         */
        public static final FaultMonitorManager INSTANCE = new FaultMonitorManager();

        public static FaultMonitorManager getInstance() {
            return INSTANCE;
        }
    }
}
