/*
 * Reports page-view style monitoring events through a single lazily created monitor service built
 * from NVGlobal's context and app id. The service keys events by a command that toHostPath derives
 * from a URL as host plus path. reportPv sends nothing until NVGlobal reports it is initialised,
 * and it swallows every failure, so monitoring never raises errors to callers.
 */
package com.meituan.android.risk.mapi.metrics;

import com.dianping.monitor.impl.BaseMonitorService;
import com.dianping.monitor.MonitorService;
import com.dianping.nvnetwork.NVGlobal;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.MalformedURLException;
import java.net.URL;

public class MonitorHelper {
    /**
     * Volatile so the double-checked creation in getMonitor publishes a fully built service.
     */
    public static volatile MonitorService monitor;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String toHostPath(String str) {
        return extractHostPath(str);
    }

    private static MonitorService getMonitor() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5034560)) {
            return (MonitorService) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5034560);
        }
        try {
            if (monitor == null) {
                synchronized (MonitorHelper.class) {
                    if (monitor == null) {
                        monitor = new BaseMonitorService(NVGlobal.context(), NVGlobal.appId()) {
                            @Override
                            public final String getUnionid() {
                                return NVGlobal.unionid();
                            }

                            @Override
                            public final String getCommand(String str) {
                                return MonitorHelper.toHostPath(str);
                            }
                        };
                    }
                }
            }
            return monitor;
        } catch (Exception e) {
            // A creation failure returns null and leaves monitor unset, so the next call tries
            // again; reportPv's catch absorbs the resulting null.
            e.printStackTrace();
            return null;
        }
    }

    // Reduces a URL to host + path; empty for malformed input.
    private static String extractHostPath(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, 12754424)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, 12754424);
        }
        try {
            URL url = new URL(str);
            return url.getHost() + url.getPath();
        } catch (MalformedURLException unused) {
            return "";
        }
    }

    public static void reportPv(String str, int i, int i2, JsonObject jsonObject, int i3) {
        Object[] objArr = {str, Integer.valueOf(i), Integer.valueOf(i2), jsonObject, Integer.valueOf(i3)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6913567)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6913567);
            return;
        }
        try {
            if (NVGlobal.isInit()) {
                // jsonObject must be non-null; a null throws here, and the event is dropped
                // silently.
                String extra = jsonObject.toString();
                // The caller's i, i2 and i3 go into fixed positions beside constant arguments, and
                // the timestamp is taken at send time.
                getMonitor().pv4(System.currentTimeMillis(), str, 0, 8, i, 10, 10, i2, null, extra, i3);
            }
        } catch (Exception unused) {
        }
    }
}
