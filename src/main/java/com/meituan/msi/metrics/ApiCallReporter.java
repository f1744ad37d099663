/*
 * Decides for each API call whether to report it, then sends a label map through Babel on the
 * "prism-report-knb" channel. onApiCall drops invalid and skip-listed calls, then uses either a
 * per-source custom rate or the global default rate from ReportConfigHolder. reportApiCall
 * assembles the labels. An exception in either step is itself logged under the "apiCallException"
 * tag rather than thrown.
 */
package com.meituan.msi.metrics;

import android.text.TextUtils;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.msi.util.ReportConfigHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 把所有的API上报统一起来
 */
public final class ApiCallReporter implements ApiCallListener {
    /**
     * The default sampling draw uses this generator; nextFloat returns values in [0, 1), so a
     * sampleRate of 1.0 lets every call through.
     */
    public Random random = new Random();

    @Override
    public final void onApiCall(ApiCallMetrics.InvokeInfo data) {
        // Calls without a source type or an API name are dropped, because the skip check needs
        // both.
        if (data == null || data.getSourceType() == null || TextUtils.isEmpty(data.getApiName())) {
            return;
        }
        try {
            //黑名单判断,如果在黑名单中，直接跳过
            if (ReportConfigHolder.getConfig().shouldSkipReport(data.getApiName(), data.getSourceType().getValue())) {
                return;
            }
            //动态采样判断,如果满足动态采样，按其采样率上报
            if (ReportConfigHolder.getConfig().hasCustomSampleRate(data.getSourceType())) {
                // When this source has a custom rate, the call is reported with no random draw
                // here; the rate read from the data is only recorded as the $sr label.
                reportApiCall(data, data.getSampleRate());
                return;
            }

            //缺省采样率的判断
            if (random.nextFloat() <= ReportConfigHolder.getConfig().sampleRate) {
                reportApiCall(data, ReportConfigHolder.getConfig().sampleRate);
                return;
            }

        } catch (Exception e1) {
            Babel.logRT(new Log.Builder("" + e1.toString()).tag("apiCallException").reportChannel("prism-report-knb").build());
        }
    }

    private void reportApiCall(ApiCallMetrics.InvokeInfo data, float sr) {
        try {
            Map<String, Object> labels = new HashMap<>();

            //  额外上报的tags
            if (data.getExtraTags() != null) {
                labels.putAll(data.getExtraTags());
            }
            labels.put("$sr", sr);
            //api调用的source 类型
            String sourceType = data.getSourceType().getValue();
            labels.put("source", sourceType);

            // Only non-MSI sources get a scope label; for example, a source value "x" gives
            // "scope-x".
            if (!ApiCallMetrics.SourceType.MSI.getValue().equals(sourceType)) {
                //区分非MSI来源的api调用
                labels.put("scope", "scope-" + sourceType);
            }

            //api 调用的来源API 上报
            if (!TextUtils.isEmpty(data.getCallApiSource())) {
                labels.put("callAPISource", data.getCallApiSource());
            } else {
                // An empty call source is reported as "self" rather than being left out.
                labels.put("callAPISource", "self");
            }

            if (!TextUtils.isEmpty(data.getApiName())) {
                labels.put("apiName", data.getApiName());
            } else {
                labels.put("apiName", "apiName null");
            }

            if (!TextUtils.isEmpty(data.getFrom())) {
                labels.put("from", data.getFrom());
            }

            if (data.getTitansNewArchitecture() != null) {
                labels.put("titansNewArchitecture", data.getTitansNewArchitecture().toString());
            }
            labels.put("reportType", "native");

            Babel.logRT(new Log.Builder("").tag("apiCall").reportChannel("prism-report-knb").optional(labels).build());

        } catch (Exception e1) {
            Babel.logRT(new Log.Builder("" + e1.toString()).tag("apiCallException").reportChannel("prism-report-knb").build());
        }
    }
}
