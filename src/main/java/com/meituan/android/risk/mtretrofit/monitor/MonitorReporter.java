/*
 * Sends page-view monitoring records through a BaseMonitorService that is created lazily and bound
 * to the NVGlobal context, app id and unionid. The service keys each URI by its host plus path
 * through getUrlKey, so records for the same endpoint group together whatever their scheme or
 * query. reportPv is the entry point: it sends nothing until NVGlobal is initialised, and it
 * swallows any exception raised while building or sending a record.
 */
package com.meituan.android.risk.mtretrofit.monitor;

import com.dianping.monitor.MonitorService;
import com.dianping.monitor.impl.BaseMonitorService;
import com.dianping.nvnetwork.NVGlobal;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.MalformedURLException;
import java.net.URL;

public class MonitorReporter {

    /**
     * Created at most once by getMonitor; volatile so the double-checked creation publishes the
     * finished service.
     */
    public static volatile MonitorService monitor;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getUrlKey(String url) {
        return hostAndPath(url);
    }

    private static MonitorService getMonitor() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3327182)) {
            return (MonitorService) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect,
                                                   3327182);
        }
        // A construction failure is printed and yields null; monitor stays null, so the next call
        // tries to build it again.
        try {
            if (monitor == null) {
                synchronized (MonitorReporter.class) {
                    if (monitor == null) {
                        monitor = new BaseMonitorService(NVGlobal.context(), NVGlobal.appId()) {
                            @Override
                            public final String getUnionid() {
                                return NVGlobal.unionid();
                            }

                            @Override
                            public final String getCommand(String uri) {
                                return MonitorReporter.getUrlKey(uri);
                            }
                        };
                    }
                }
            }
            return monitor;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String hostAndPath(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, 2119105)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect,
                                                      2119105);
        }
        try {
            // Malformed input gives "" instead of an exception, which groups all such URIs under
            // one empty key.
            URL u = new URL(url);
            return u.getHost() + u.getPath();
        } catch (MalformedURLException e) {
            // ignored
        }
        return "";
    }

    public static void reportPv(String uri, int code, int requestTime, JsonObject extra, int rate) {
        if (PatchProxy
                    .isSupport(new Object[]{uri, code, requestTime, extra, Integer.valueOf(rate)}, null,
                               changeQuickRedirect, 5694606)) {
            PatchProxy.accessDispatch(new Object[]{uri, code, requestTime, extra, Integer.valueOf(rate)},
                                      null, changeQuickRedirect, 5694606);
            return;
        }
        try {
            // Until NVGlobal is initialised nothing is sent; extra is turned into JSON text as the
            // message, and a null extra or null monitor ends in the empty catch.
            if (NVGlobal.isInit()) {
                String message = extra.toString();
                // The current system time becomes the record timestamp, and rate is passed on
                // unchanged.
                getMonitor()
                        .pv4(System.currentTimeMillis(), uri, 0, 8, code, 10, 10, requestTime, null,
                             message, rate);
            }
        } catch (Exception e) {
        }
    }
}
