/*
 * Builds a kitefly Log from a category, a numeric value and an optional map, the record type that
 * LogSink.logRecord accepts.
 */
package com.meituan.mtwebkit.internal.report;

import com.meituan.android.common.kitefly.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class LogFactory
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Log buildLog(final String category, final long longValue,
                               final Map<String, Object> optional)
    {
        Object[] objArr = { category, new Long(longValue), optional };
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5813474)) {
            return (Log)PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5813474);
        }
        // Example: buildLog("load", 120L, m) yields a Log tagged "load" with value 120, m as its
        // optional fields and general channel status on.
        return new Log.Builder(null).generalChannelStatus(true).tag(category).optional(optional).value(longValue).build();
    }
}
