/*
 * Defines an abstract source of network report records fetched by a start and end time range,
 * where each record pairs a parameter map with a JSON object kept as given in public fields.
 */
package com.meituan.metrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class AbsNetReportProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract List<NetReportRecord> getByTimeRange(long startTime, long endTime);

    public static final class NetReportRecord {
        public static ChangeQuickRedirect changeQuickRedirect;
        public JSONObject json;
        public Map<String, Object> params;

        public NetReportRecord(Map<String, Object> map, JSONObject json) {
            Object[] args = {map, json};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // If PatchProxy reports support for this redirect, the call goes to it and returns
            // early, so both fields stay null.
            if (PatchProxy.isSupport(args, this, redirect, 5552468)) {
                PatchProxy.accessDispatch(args, this, redirect, 5552468);
                return;
            }
            this.params = map;
            this.json = json;
        }
    }
}
