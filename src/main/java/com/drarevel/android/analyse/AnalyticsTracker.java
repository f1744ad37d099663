/*
 * A singleton front for analytics: events go straight to Analyse, while page enter and leave go
 * through AnalyseManager's page hooks.
 */
package com.drarevel.android.analyse;

import java.util.Map;

/**
 * 埋点实例入口，转交 AnalyseManager
 */
public final class AnalyticsTracker {

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String bid, Object... params) {
        Analyse.sendEvent(bid, params);
    }

    public void pageEnter(Object page) {
        AnalyseManager.onPageResume(page);
    }

    /**
     * params 为页面离开时附带的参数
     */
    public void pageLeave(Object page, Map<String, Object> params) {
        // Flattens the map into alternating key and value entries, as onPageEnd expects. For
        // example {a=1, b=2} becomes [a, 1, b, 2] in the map's iteration order, and null gives an
        // empty array.
        Object[] keyAndValues = new Object[params == null ? 0 : params.size() * 2];
        int i = 0;
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                keyAndValues[i++] = entry.getKey();
                keyAndValues[i++] = entry.getValue();
            }
        }
        AnalyseManager.onPageEnd(page, keyAndValues);
    }
}
