/*
 * Keeps process-wide QoS state in static fields, including the probe that getReporter hands out,
 * and forwards reports to QosDispatcher.
 */
package com.sankuai.meituan.mtliveqos;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtliveqos.common.QosDispatcher;
import com.sankuai.meituan.mtliveqos.common.QosListener;
import com.sankuai.meituan.mtliveqos.common.QosProbe;

public final class QosMonitor {
    public static boolean enabled;
    public static boolean uploadEnabled;
    public static QosProbe reporter;
    public static int reportLimit = 10;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads the field directly without a PatchProxy redirect and returns null until reporter is
     * set.
     */
    public static com.sankuai.meituan.mtliveqos.common.QosProbe getReporter() {
        return QosMonitor.reporter;
    }

    public static void report(String nvpairs, QosListener delegate) {
        if (PatchProxy.isSupport(new Object[]{nvpairs, delegate}, null, changeQuickRedirect, 105420)) {
            PatchProxy.accessDispatch(new Object[]{nvpairs, delegate}, null, changeQuickRedirect, 105420);
            return;
        }
        // Passes the name-value string and listener through unchanged.
        QosDispatcher.dispatch(nvpairs, delegate);
    }
}
