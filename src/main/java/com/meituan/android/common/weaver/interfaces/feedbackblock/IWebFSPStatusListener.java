/*
 * Receives web first-screen status as a string-keyed map, with key names declared as constants.
 */
package com.meituan.android.common.weaver.interfaces.feedbackblock;

import java.util.Map;

public interface IWebFSPStatusListener {
    public static final String PAGE_PATH = "pagePath";
    public static final String RENDER_RATE = "renderRate";
    /**
     * This has the same text as Constants.TECH_STACK_KEY, so both name one key.
     */
    public static final String TECH_STACK = "tType";
    public static final String TRACE_ID = "traceId";
    public static final String TRIGGER_METRICS = "triggerMetrics";

    void onWebFSPStatusUpdated(Map<String, Object> map);
}
