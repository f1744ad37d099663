/*
 * Deprecated entry point that passes a custom event name, with its numeric and tag maps, unchanged
 * to PerformanceManager's custom-performance reporting.
 */
package com.meituan.android.common.performance;

import java.util.Map;

@Deprecated
public class CustomManager {

    private String LOG_TAG;

    public CustomManager(){
        LOG_TAG = "MTPerformance.CustomManager";
    }

    public void post(final String eventName, final Map<String, Object> nums, final Map<String, Object> tags) {
        PerformanceManager.customizePerformancePost(eventName, nums, tags);
    }
}
