/*
 * Decides whether an analytics event should be reported: only an event whose name is exactly
 * "quit" qualifies. Each method first asks PatchProxy whether the static changeQuickRedirect hook
 * takes the call and, if it does, returns the dispatched result instead of running its own body.
 */
package com.meituan.android.common.analyse.mtanalyse;

import com.meituan.android.common.analyse.mtanalyse.dao.Event;
import com.meituan.android.common.analyse.mtanalyse.interfaces.ReportStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QuitEventReportStrategy implements ReportStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    public QuitEventReportStrategy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a7959f5a5075605b010d1284a4440de", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a7959f5a5075605b010d1284a4440de", new Class[0], Void.TYPE);
        }
    }

    @Override // com.meituan.android.common.analyse.mtanalyse.interfaces.ReportStrategy
    public boolean needReport(Event event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "5597bca17cd5e53816b82bd314c291aa", 4611686018427387904L, new Class[]{Event.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "5597bca17cd5e53816b82bd314c291aa", new Class[]{Event.class}, Boolean.TYPE)).booleanValue();
        }
        // Calling equals on the literal makes a null name give false rather than throwing; the
        // match is case-sensitive, so "Quit" is not reported.
        return "quit".equals(event.getNm());
    }
}
