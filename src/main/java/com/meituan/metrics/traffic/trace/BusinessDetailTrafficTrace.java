/*
 * Narrows the per-URI traffic report to one business: each query asks a UriTrafficTrace for its
 * full JSON array and keeps only the entries whose "business" or "channel" string equals the name
 * given at construction. The name and the reader are set once in the constructor and read on every
 * query, and an entry that fails to parse is logged and skipped, so one bad entry does not end the
 * query.
 */
package com.meituan.metrics.traffic.trace;

import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 细业务级别流量trace
 */
public final class BusinessDetailTrafficTrace extends DefaultTrafficTrace {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String businessName;
    public UriTrafficTrace reader;

    public BusinessDetailTrafficTrace(String name, String bussName) {
        super(name);
        Object[] os = {name, bussName};
        ChangeQuickRedirect changeQuickRedirect = BusinessDetailTrafficTrace.changeQuickRedirect;
        // When PatchProxy reports a redirect for this constructor, the dispatched call replaces
        // the body and businessName and reader are left unset.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 10311258)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 10311258);
            return;
        }
        this.businessName = bussName;
        this.reader = new UriTrafficTrace();
    }

    @Override
    public final Object queryTraffic(ReportProvider.ReportRequest request, long limit, long limitCount) {
        Object[] os = {request, new Long(limit), new Long(limitCount)};
        ChangeQuickRedirect changeQuickRedirect = BusinessDetailTrafficTrace.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 5722683)) {
            return PatchProxy.accessDispatch(os, this, changeQuickRedirect, 5722683);
        }
        // The cast relies on UriTrafficTrace returning a JSONArray; limit and limitCount are
        // passed through unchanged.
        JSONArray allBUssAndChannel = (JSONArray) reader.queryTraffic(request, limit, limitCount);
        JSONArray filterData = new JSONArray();
        for (int i = 0; i < allBUssAndChannel.length(); i++) {
            try {
                JSONObject bussAndChannel = allBUssAndChannel.getJSONObject(i);
                // && binds tighter than ||, so an entry matches when either key is present and
                // equal; e.g. {"business":"a","channel":"x"} is kept for name "x".
                if (bussAndChannel.has("business") && businessName.equals(bussAndChannel.getString("business"))
                        || bussAndChannel.has("channel") && businessName.equals(bussAndChannel.getString("channel"))) {
                    filterData.put(bussAndChannel);
                }
            } catch (Throwable e) {
                XLog.e("BusinessDetailTrafficTrace", "fetchTraceForReport name:", getName(), "，error:", e.getLocalizedMessage());
            }
        }
        return filterData;
    }
}
