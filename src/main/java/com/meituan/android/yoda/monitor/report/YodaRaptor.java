/*
 * Sends click events for one verification request, attaching the request code given to the
 * constructor to every report. The one-argument clickRaptor forwards to the two-argument form with
 * code 700. Each report goes to CatMonitorUtil with a fixed duration of 10 and is also written to
 * LogTracker under the tag YodaRaptor.
 */
package com.meituan.android.yoda.monitor.report;

import com.google.gson.JsonObject;
import com.meituan.android.yoda.monitor.log.LogTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class YodaRaptor implements IYodaRaptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "YodaRaptor";

    /**
     * Public and not final, so a caller can change which request code later reports carry.
     */
    public String requestCode;

    public YodaRaptor(String requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, 4241844)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, changeQuickRedirect, 4241844);
            return;
        }
        this.requestCode = "";
        this.requestCode = requestCode;
    }

    @Override
    public void clickRaptor(String raptorCid) {
        if (PatchProxy.isSupport(new Object[]{raptorCid}, this, changeQuickRedirect, 6052555)) {
            PatchProxy.accessDispatch(new Object[]{raptorCid}, this, changeQuickRedirect, 6052555);
            return;
        }
        // 700 is the same value as CommonReport.BIZ_CODE_SUC.
        this.clickRaptor(raptorCid, 700);
    }

    @Override
    public void clickRaptor(String raptorCid, int raptorBizCode) {
        if (PatchProxy.isSupport(new Object[]{raptorCid, raptorBizCode}, this, changeQuickRedirect, 3284556)) {
            PatchProxy.accessDispatch(new Object[]{raptorCid, raptorBizCode}, this, changeQuickRedirect, 3284556);
            return;
        }
        JsonObject extra = new JsonObject();
        extra.addProperty(CommonReport.REQUEST_CODE, requestCode);
        CatMonitorUtil.monitor(raptorCid, raptorBizCode, 10, extra);
        // The log line repeats the event name and code, e.g. "raptor上报：abc code:700" for cid "abc"
        // with the default code.
        LogTracker.trace(TAG, "raptor上报：" + raptorCid + " code:" + raptorBizCode, true);
    }
}
