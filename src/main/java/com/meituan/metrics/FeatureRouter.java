/*
 * Routes events and the enabled check through one process-wide MetricsApis instance held in a
 * static field, and answers false whenever none has been set.
 */
package com.meituan.metrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class FeatureRouter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that an instance assigned on one thread is seen by callers on other threads.
     * Each method copies it into a local once, so a concurrent reset to null between the check and
     * the call cannot cause a NullPointerException.
     */
    public static volatile MetricsApis delegate;

    public static boolean dispatchEvent(MetricsApis.ApiCategory type, String name, Map<String, String> dimensions) {
        if (PatchProxy.isSupport(new Object[]{type, name, null}, null, changeQuickRedirect, 7642204)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{type, name, null}, null, changeQuickRedirect, 7642204)).booleanValue();
        }
        MetricsApis metricsApis = delegate;
        if (metricsApis == null) {
            return false;
        }
        // The delegate's answer is returned unchanged, so false can mean either a refused dispatch
        // or no delegate at all.
        return metricsApis.dispatch(type, name, dimensions);
    }

    public static boolean isEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12888697)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12888697)).booleanValue();
        }
        MetricsApis metricsApis = delegate;
        if (metricsApis == null) {
            return false;
        }
        return metricsApis.isEnabled();
    }
}
