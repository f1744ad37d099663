/*
 * A lazily created, process-wide singleton marker. getInstance uses double-checked locking on the
 * class, and the volatile instance field lets other threads see the finished object.
 */
package com.meituan.miscmonitor;

import com.meituan.metrics.MetricsMarker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MiscMonitor implements MetricsMarker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile MiscMonitor instance;
    public static volatile boolean enabled;

    public static MiscMonitor getInstance() {
        // When PatchProxy supports this static call (null target), the dispatched result is
        // returned instead.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12050165)) {
            return (MiscMonitor) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12050165);
        }
        if (instance == null) {
            synchronized (MiscMonitor.class) {
                // This second check under the lock stops two racing threads from each building an
                // instance.
                if (instance == null) {
                    instance = new MiscMonitor();
                }
            }
        }
        return instance;
    }
}
