/*
 * Writes JS error diagnostics to FLog at info level, each tagged with a per-process identifier and
 * the current error flag. describeState reports the shared flag and the two tag strings as a
 * single line. These methods only read the volatile fields.
 */
package com.meituan.android.mrn.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * JS 错误诊断日志工具。
 */
public final class JsErrorLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile, so a write made on one thread is visible to readers on other threads.
     */
    public static volatile boolean hasError = false;
    public static volatile String mapiTag = "";
    public static volatile String cfTag = "";

    /** 本次加载的实例标识，用于区分日志来源 */
    public static final int instanceId = new Object().hashCode();

    public static void logJsError(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, null, changeQuickRedirect, 8215415)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, null, changeQuickRedirect, 8215415);
            return;
        }
        // The tag reads "<instanceId>:JSERROR:<tag>" and the message is prefixed with
        // "set=<hasError>;", for example "set=false;boom".
        com.facebook.common.logging.FLog.i(instanceId + ":JSERROR:" + tag, "set=" + hasError + ";" + msg);
    }

    public static String describeState() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1305588)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1305588);
        }
        // For example, this gives "set:true|mapi=|cf=" while both tags are empty.
        return "set:" + hasError + "|mapi=" + mapiTag + "|cf=" + cfTag;
    }
}
