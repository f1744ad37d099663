/*
 * Pairs a tag map with a map of metric values for StatisticsHelper.reportMetrics. That method
 * sends nothing when values is null or empty. The constructor keeps both maps by reference,
 * without copying.
 */
package com.sankuai.meituan.mapfoundation.stats;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class MetricsPayload {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<String, Float> values;
    public Map<String, String> tags;
    public MetricsPayload(final Map<String, String> tags, final Map<String, Float> values) {
        if (PatchProxy.isSupport(new Object[] { tags, values }, this, MetricsPayload.changeQuickRedirect, 15603629)) {
            PatchProxy.accessDispatch(new Object[] { tags, values }, this, MetricsPayload.changeQuickRedirect, 15603629);
            return;
        }
        this.tags = tags;
        this.values = values;
    }
}
