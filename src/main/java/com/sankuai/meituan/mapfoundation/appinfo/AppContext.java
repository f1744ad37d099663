/*
 * Holds the application Context in a static field so the other helpers, such as AppInfo and
 * StatisticsHelper, can read it through getContext. init prefers the application context over the
 * one passed in, and it refreshes the uuid only on the first successful store. On every call it
 * forwards a report id to StatisticsHelper unless the id is the -1000 sentinel. getListener
 * returns whatever is stored in listener; nothing here assigns it.
 */
package com.sankuai.meituan.mapfoundation.appinfo;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapfoundation.log.BabelCallback;
import com.sankuai.meituan.mapfoundation.stats.StatisticsHelper;
import com.sankuai.meituan.mapfoundation.uuid.UuidProvider;

public final class AppContext {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Context context;

    public static BabelCallback listener;

        public static Context getContext() {
            return context;
        }

        /**
         * 初始化application
         *
         * @param application 应用application
         */
    public static void init(Context application) {
        // When a Robust patch is loaded for this method, PatchProxy forwards the call to it and
        // the original body is skipped.
        if (PatchProxy.isSupport(new Object[]{application}, null, changeQuickRedirect, 10641859)) {
            PatchProxy.accessDispatch(new Object[]{application}, null, changeQuickRedirect, 10641859);
            return;
        }
        // Passing -1000 leaves the report id untouched, and "-1" is the device id.
        init(application, -1000, "-1");
    }

    /**
     * 初始化application
     *
     * @param application 应用application
     * @param reportId    上报使用的id，-1000表示不设置
     * @param deviceId    设备唯一标识
     */
    public static void init(Context application, int reportId, String deviceId) {
        if (PatchProxy.isSupport(new Object[]{application, reportId, deviceId}, null, changeQuickRedirect, 4135501)) {
            PatchProxy.accessDispatch(new Object[]{application, reportId, deviceId}, null, changeQuickRedirect, 4135501);
            return;
        }
        // Only the first call that finds context null stores it and refreshes the uuid. Later
        // calls keep the stored context but still apply reportId.
        if (AppContext.context == null) {
            if (application != null && application.getApplicationContext() != null) {
                AppContext.context = application.getApplicationContext();
            } else {
                // Falls back to the argument itself, which may be null; a null leaves context
                // unset, so a later init can retry.
                AppContext.context = application;
            }
            // 更新uuid
            UuidProvider.refreshUuid(deviceId);
        }
        // Any value other than -1000, including 0 or a negative, overwrites the id. getReportId
        // only uses it when it is greater than 0.
        if (reportId != -1000) {
            StatisticsHelper.setReportId(reportId);
        }
    }

    public static BabelCallback getListener() {
        return listener;
    }

}
