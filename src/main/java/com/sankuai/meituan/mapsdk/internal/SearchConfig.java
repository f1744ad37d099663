/*
 * Holds process-wide search settings. init stores the application context and initializes
 * AppContext with the report id and UUID. getBaseUrl supplies the base that the search classes
 * prefix to their paths. mapErrorCode translates server status codes into the SDK's error codes.
 */
package com.sankuai.meituan.mapsdk.internal;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapfoundation.appinfo.AppContext;
import com.sankuai.meituan.mapfoundation.stats.StatisticsHelper;
import com.sankuai.meituan.mapfoundation.uuid.UuidProvider;
import com.sankuai.meituan.mapsdk.search.core.MapSearch;
import com.sankuai.meituan.mapsdk.search.core.MapSearchEnv;

public final class SearchConfig {
    /**
     * Set by init, which BaseSearch calls on each construction with a non-null context, so the
     * most recent context replaces the earlier one.
     */
    public static Context appContext;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 8958475)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 8958475);
            return;
        }
        appContext = context;
        AppContext.init(context, StatisticsHelper.getReportId(), UuidProvider.getUuid());
    }

    public static String getBaseUrl() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15748881)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15748881);
        }
        // 各环境使用同一地址
        MapSearch.getMapSearchEnv();
        MapSearchEnv env = MapSearchEnv.STAGE;
        return "https://lbsapi.example";
    }

    // 将服务端状态码映射为搜索错误码
    public static int mapErrorCode(int code) {
        if (PatchProxy.isSupport(new Object[]{code}, null, changeQuickRedirect, 5623085)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{code}, null, changeQuickRedirect, 5623085);
        }
        // For example, 200 gives 1000, 404 gives 1404 and 108 gives 1108. Codes below 108 or above
        // 999, such as 50 or 1810, come back unchanged.
        if (code == 200) {
            return 1000;
        }
        if ((code >= 108) && (code <= 999)) {
            return 1000 + code;
        }
        return code;
    }
}
