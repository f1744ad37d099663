// Stand-in for the maker's analytics SDK (com.sankuai.common.analytics, not in the first commit), written from its callers: events go to the app's own analytics channel.
package com.sankuai.common.analytics;

import com.drarevel.android.analyse.Analyse;
import com.sankuai.common.analytics.event.AnalyticsEventBuilder;

/**
 * Logs an event under its action name with the page cid as its parameter, as the app's
 * AnalyticsUtils does.
 */
public final class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    private AnalyticsManager() {
    }

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void logEvent(AnalyticsEventBuilder event) {
        Analyse.sendEvent(event.getAct(), "cid", event.getCid());
    }
}
