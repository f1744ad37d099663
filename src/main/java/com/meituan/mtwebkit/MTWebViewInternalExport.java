/*
 * Exposes four static entry points that forward metrics, service messages, crashes and log entries
 * to DataReporter, MessageReporter, CrashReporter and LoganReporter. Each method packs its
 * arguments into an array and asks PatchProxy, using the shared changeQuickRedirect field and its
 * own constant, whether to dispatch the call elsewhere. Only when that check declines does the
 * call reach its reporter. Null is passed as the receiver because every method is static.
 */
package com.meituan.mtwebkit;

import com.meituan.mtwebkit.internal.CrashReporter;
import com.meituan.mtwebkit.internal.LoganReporter;
import com.meituan.mtwebkit.internal.report.DataReporter;
import com.meituan.mtwebkit.internal.message.MessageReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class MTWebViewInternalExport {
    /**
     * Shared by all four methods; each call copies it into a local once, so the isSupport check
     * and the dispatch see the same value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static void dataReport(String event,long metricValue, Map<String,Object> data) {
        // The long is boxed so it fits the Object array handed to PatchProxy.
        Object[] objArr = {event, new Long(metricValue), data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4989409)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4989409);
        } else {
            DataReporter.report(event, metricValue,data);
        }
    }

    public static void messageReport(String serviceName, String message, String data) {
        Object[] objArr = {serviceName, message, data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 113419)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 113419);
        } else {
            MessageReporter.report(serviceName, message, data);
        }
    }

    public static void crashReport(Throwable e) {
        Object[] objArr = {e};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7730506)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7730506);
        } else {
            CrashReporter.report(e);
        }
    }

    public static void loganReport(String tag,String content, Throwable throwable) {
        Object[] objArr = {tag, content, throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12591389)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12591389);
        } else {
            // Reached only when no redirect is supported; the arguments are forwarded unchanged.
            LoganReporter.report(tag, content, throwable);
        }
    }

}
