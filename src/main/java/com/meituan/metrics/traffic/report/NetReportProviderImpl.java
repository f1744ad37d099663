/*
 * Answers the report provider's time-range query by delegating to the NetReportCache singleton's
 * queryIntervals, so the returned records are whatever that cache holds between the given from and
 * to timestamps.
 */
package com.meituan.metrics.traffic.report;

import com.meituan.metrics.AbsNetReportProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class NetReportProviderImpl extends AbsNetReportProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NetReportProviderImpl() {
    }

    @Override
    public List<AbsNetReportProvider.NetReportRecord> getByTimeRange(long fromTimestamp, long toTimestamp) {
        Object[] objArr = {Long.valueOf(fromTimestamp), Long.valueOf(toTimestamp)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a hot patch is installed, its dispatched list is returned in place of the cache
        // query.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7243151)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7243151);
        }
        return NetReportCache.getInstance().queryIntervals(fromTimestamp, toTimestamp);
    }
}
