/*
 * Forwards Horn log messages and tagged reports to one shared static monitor service. Both methods
 * do nothing when no monitor has been set. Each first lets an installed Robust patch redirect
 * replace its body.
 */
package com.meituan.android.common.horn;

import com.meituan.android.common.horn.extra.monitor.IHornMonitorService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class Inner {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static IHornMonitorService monitor;

    public static void log(String msg) {
        Object[] args = {msg};
        ChangeQuickRedirect redirect = Inner.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 11949327)) {
            PatchProxy.accessDispatch(args, null, redirect, 11949327);
            return;
        }
        // Reads the static field into a local once, so the null check and the call use the same
        // reference.
        IHornMonitorService monitor = Inner.monitor;
        if (monitor != null) {
            monitor.log(msg);
        }
    }

    public static void logReport(String msg, Map<String, Object> tags) {
        Object[] args = {msg, tags};
        ChangeQuickRedirect redirect = Inner.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14582048)) {
            PatchProxy.accessDispatch(args, null, redirect, 14582048);
            return;
        }
        IHornMonitorService monitor = Inner.monitor;
        if (monitor != null) {
            monitor.logReport(msg, tags);
        }
    }
}
