/*
 * Keeps one process-wide table linking each JsHost container to its TitansTimingReport, so timing
 * data can be stored, looked up and dropped per container. Callers reach the single instance
 * through getInstance, then set, get and remove entries; every method first asks PatchProxy
 * whether to redirect the call and, if so, uses accessDispatch instead of its own body.
 */
package com.dianping.titans.utils;

import com.dianping.titans.js.JsHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.statistics.impl.performance.TitansTimingReport;

import java.util.HashMap;
import java.util.Map;

public class TitansTimingReportOld {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by all callers of the singleton; a host maps to at most one report, and a second set
     * for the same host replaces the first.
     */
    public Map<JsHost, TitansTimingReport> containerMap;

    private TitansTimingReportOld() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1448978)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1448978);
        } else {
            containerMap = new HashMap<>();
        }
    }

    public static TitansTimingReportOld getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5863739)) {
            return (TitansTimingReportOld) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5863739);
        } else {
            // The holder class initialises on first access here, so the JVM creates the instance
            // lazily, once.
            return TitansTimingReportOld.SingleHolder.sInstance;
        }
    }

    public void onContainerDestroy(JsHost jsHost) {
        if (PatchProxy.isSupport(new Object[]{jsHost}, this, changeQuickRedirect, 4571625)) {
            PatchProxy.accessDispatch(new Object[]{jsHost}, this, changeQuickRedirect, 4571625);
        } else {
            // Dropping the entry when a container ends stops the map from holding its report.
            containerMap.remove(jsHost);
        }
    }

    public TitansTimingReport getTitansTimingReport(JsHost jsHost) {
        if (PatchProxy.isSupport(new Object[]{jsHost}, this, changeQuickRedirect, 3091148)) {
            return (TitansTimingReport) PatchProxy.accessDispatch(new Object[]{jsHost}, this, changeQuickRedirect, 3091148);
        } else {
            // Returns null for a host never set or already removed.
            return containerMap.get(jsHost);
        }
    }

    public void setTitansTimingReport(JsHost jsHost, TitansTimingReport titansTimingReport) {
        if (PatchProxy.isSupport(new Object[]{jsHost, titansTimingReport}, this, changeQuickRedirect, 13562869)) {
            PatchProxy.accessDispatch(new Object[]{jsHost, titansTimingReport}, this, changeQuickRedirect, 13562869);
        } else {
            containerMap.put(jsHost, titansTimingReport);
        }
    }

    static class SingleHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final TitansTimingReportOld sInstance = new TitansTimingReportOld();

        public SingleHolder() {}
    }
}
