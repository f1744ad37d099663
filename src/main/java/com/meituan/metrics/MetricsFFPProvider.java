package com.meituan.metrics;

import android.app.Activity;

import java.util.Map;

/**
 * What the metrics SDK asks the first-frame detection for (loaded as the "ffp" service): a page's
 * tags, the page that was current at a time, and a JS page's custom tags.
 */
public interface MetricsFFPProvider {

    Map<String, Object> getFFPTags(Activity activity);

    Map<String, Object> getFFPRefInfo(long indicatorStartTime);

    Map<String, Object> getFFPJsTags(Activity activity, String pagePath, String source);
}
