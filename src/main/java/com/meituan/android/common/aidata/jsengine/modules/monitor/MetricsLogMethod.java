/*
 * Handles the JS-to-native call "metricsLog". It parses the argument string as a JSON array, takes
 * its first object, and copies that object's "metrics", "tags" and "extra" maps into one
 * RaptorEntity, which it then sends. Metrics decide everything: with no metrics object or no
 * usable metric value, nothing is sent and tags and extras are ignored. Parse failures return
 * silently, and the callback is never invoked.
 */
package com.meituan.android.common.aidata.jsengine.modules.monitor;

import android.text.TextUtils;

import com.meituan.android.common.aidata.jsengine.modules.AbstractNativeMethod;
import com.meituan.android.common.aidata.jsengine.modules.IJSNativeModuleCallback;
import com.meituan.android.common.aidata.raptoruploader.RaptorEntity;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * js调用native的方法，MetricsLog用于数据上报
 */
public class MetricsLogMethod extends AbstractNativeMethod {
    public static final String TAG = "MetricsLogMethod";

    @Override
    public String getMethodName() {
        return "metricsLog";
    }

    @Override
    public void invoke(String moduleName, String arguments, String methodName, IJSNativeModuleCallback callback) {
        JSONObject eventObj = null;

        // 解析Json
        try {
            JSONArray eventArray = new JSONArray(arguments);
            eventObj = eventArray.optJSONObject(0);
        } catch (Exception e) {
            eventObj = null;
        }
        if (eventObj == null) {
            return;
        }
        // 获取埋点对象
        JSONObject metrics = eventObj.optJSONObject("metrics");
        Iterator<String> metricsKeys = metrics != null ? metrics.keys() : null;
        if (metricsKeys == null) {
            return;
        }
        RaptorEntity eventData = null;

        // 解析metric Values
        while (metricsKeys.hasNext()) {
            String metricName = metricsKeys.next();
            if (!TextUtils.isEmpty(metricName)) {
                // optDouble yields NaN for a missing or non-numeric value, which the next check
                // skips; a numeric string such as "3" still counts as 3.0. The value is narrowed
                // to float when added.
                double metricValue = metrics.optDouble(metricName);
                if (!Double.isNaN(metricValue)) {
                    // The entity is created lazily, so it exists only once at least one metric is
                    // valid; the null check below relies on this.
                    if (null == eventData) {
                        eventData = new RaptorEntity();
                    }
                    eventData.addValue(metricName, (float) metricValue);
                }
            }
        }
        if (eventData == null) {
            return;
        }

        // 解析Tags
        JSONObject tags = eventObj.optJSONObject("tags");
        Iterator<String> tagsKeys = tags != null ? tags.keys() : null;
        if (tagsKeys != null) {
            while (tagsKeys.hasNext()) {
                String tagName = tagsKeys.next();
                if (!TextUtils.isEmpty(tagName)) {
                    // A JSON null is stored as an empty string instead of going through optString.
                    // Any other value, including a nested object, is stored as its string form.
                    String tagValue = tags.opt(tagName) != JSONObject.NULL ? tags.optString(tagName) : "";
                    eventData.addTag(tagName, tagValue);
                }
            }
        }

        // 解析Extras
        JSONObject extra = eventObj.optJSONObject("extra");
        Iterator<String> extraKeys = extra != null ? extra.keys() : null;
        if (extraKeys != null) {
            while (extraKeys.hasNext()) {
                String extraName = extraKeys.next();
                if (!TextUtils.isEmpty(extraName)) {
                    String extraValue = extra.opt(extraName) != JSONObject.NULL ? extra.optString(extraName) : "";
                    eventData.addExtra(extraName, extraValue);
                }
            }
        }

        // The entity is sent once, carrying all metrics, tags and extras together.
        eventData.send();
    }
}
