/*
 * Mutable holder that pairs a traffic record with its type, page name, target, request id and an
 * integer sort key, all public and set directly by callers.
 */
package com.meituan.metrics.traffic.report;

import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TrafficReportEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TrafficRecord trafficRecord;
    public int sortKey;
    public String type;
    public String pageName;
    public String target;
    public String requestId;

    public TrafficReportEntry() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8895677)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8895677);
        } else {
            // The sort key starts at Integer.MAX_VALUE, so under an ascending order an entry never
            // given a key comes after every assigned one.
            this.sortKey = Integer.MAX_VALUE;
        }
    }
}
