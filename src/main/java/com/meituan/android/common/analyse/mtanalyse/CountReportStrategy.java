/*
 * Answers needReport from the size reported by the DbController alone. The event passed in is
 * never inspected.
 */
package com.meituan.android.common.analyse.mtanalyse;

import com.meituan.android.common.analyse.mtanalyse.dao.Event;
import com.meituan.android.common.analyse.mtanalyse.interfaces.ReportStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CountReportStrategy implements ReportStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplied by the constructor and queried again on every needReport call.
     */
    private DbController dbController;

    public CountReportStrategy(DbController dbController) {
        if (PatchProxy.isSupport(new Object[]{dbController}, this, changeQuickRedirect, false, "7d96d0fb211256804b491081cc19f966", 4611686018427387904L, new Class[]{DbController.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dbController}, this, changeQuickRedirect, false, "7d96d0fb211256804b491081cc19f966", new Class[]{DbController.class}, Void.TYPE);
            return;
        }
        this.dbController = dbController;
    }

    @Override
    public boolean needReport(Event event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "adbb1495765a800071c637cb9572e0de", 4611686018427387904L, new Class[]{Event.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "adbb1495765a800071c637cb9572e0de", new Class[]{Event.class}, Boolean.TYPE);
        }
        // Threshold check: with 99 counted it returns false, and at 100 or more it returns true.
        // Reporting is therefore triggered once the count reaches 100, whatever the event.
        return dbController.count() >= 100;
    }
}
