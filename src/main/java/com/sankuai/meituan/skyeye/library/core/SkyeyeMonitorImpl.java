package com.sankuai.meituan.skyeye.library.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands each report, with the app's page data, to the report cache, which filters it by the rules
 * and sends it.
 */
public class SkyeyeMonitorImpl implements ISkyeyeMonitor {

    @Override
    public void report(String business, String module, String type, Map data) {
        ReportCacheManager.getInstance().report(business, module, type, null, data, true, new PageDataProvider(SkyeyeManager.getCallback()));
    }

    @Override
    public void report(String business, String module, String type, String describe, Map data) {
        ReportCacheManager.getInstance().report(business, module, type, describe, data, false, new PageDataProvider(SkyeyeManager.getCallback()));
    }

    /**
     * The app facts that go with each report: environment, carrier, notification and sign-in
     * state, extra info and whether a proxy is set.
     */
    public static class PageDataProvider {
        private final EnvironmentInfo info;

        public PageDataProvider(EnvironmentInfo info) {
            this.info = info;
        }

        public Map<Object, Object> getPageData(String pageName) {
            if (info == null) {
                return null;
            }
            Map<Object, Object> data = new HashMap<>();
            data.put("environment", info.getEnvironment());
            data.put("carrier", info.getCarrier());
            data.put("notificationStatus", info.getNotificationStatus());
            data.put("loginStatus", info.getLoginStatus());
            data.put("extraInfo", info.getExtraInfo());
            data.put("proxyEnabled", info.isProxyEnabled());
            return data;
        }
    }
}
