/*
 * Decides which events are reported right away: only those named order or pay.
 */
package com.meituan.android.common.analyse.mtanalyse;

import com.meituan.android.common.analyse.mtanalyse.dao.Event;
import com.meituan.android.common.analyse.mtanalyse.interfaces.ReportStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 订单类数据立刻上报
 */
public class OrderEventReportStrategy implements ReportStrategy {
    /**
     * A registered redirect here lets PatchProxy run in place of the bodies of the constructor and
     * needReport.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public OrderEventReportStrategy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3b7554769bebd8e8a018a43068ec12e7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3b7554769bebd8e8a018a43068ec12e7", new Class[0], Void.TYPE);
        }
    }

    @Override
    public boolean needReport(Event event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "58cbe3596a62587b71849d7786e4d3d9", 4611686018427387904L, new Class[]{Event.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "58cbe3596a62587b71849d7786e4d3d9", new Class[]{Event.class}, Boolean.TYPE)).booleanValue();
        }
        // Calling equals on the constant makes a null name return false instead of throwing. Names
        // must match exactly, including case, so Order or PAY do not qualify.
        return "order".equals(event.getNm()) || "pay".equals(event.getNm());
    }
}
