/*
 * Holds the ReportSampleConfig that decides which API-call metrics are sampled and which are not
 * reported at all. Callers read it via getConfig; shouldSample and hasCustomSampleRate test a
 * call's source against notSampleSources, and shouldSkipReport filters by exact API name and, for
 * the "mrn" source only, by name prefix. Defaults set in the constructor apply until config is
 * replaced or Gson fills the annotated fields.
 */
package com.meituan.msi.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.meituan.msi.metrics.ApiCallMetrics;
import com.meituan.msi.metrics.MsiMetrics.MetricsInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;

public final class ReportConfigHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Gson gson = new GsonBuilder().setLenient().create();
    public static ReportSampleConfig config = new ReportSampleConfig();

    public static ReportSampleConfig getConfig() {
        return config;
    }

    public static final class ReportSampleConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("notSampleSourceList")
        public List<String> notSampleSources;
        @SerializedName("notReportedApiNameList")
        public List<String> notReportedApiNames;
        @SerializedName("notReportedApiPrefixList")
        public List<String> notReportedApiPrefixes;
        @SerializedName("sampleRate")
        public float sampleRate;

        public ReportSampleConfig() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1440805)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1440805);
                return;
            }
            this.sampleRate = 0.001f;
            // Arrays.asList gives fixed-size lists: contains works, but add or remove throws
            // UnsupportedOperationException.
            this.notSampleSources = Arrays.asList("mrn");
            this.notReportedApiNames = Arrays.asList("MRNNativeCall.invoke", "MRNNativeCall.continuousInvoke", "MRNNativeCall.useNewNativeCall", "MSIModule.invoke", "MSIModule.invokeSync", "reportMetrics");
            this.notReportedApiPrefixes = Arrays.asList("KNB.");
        }

        public final boolean shouldSample(MetricsInfo metricsInfo) {
            if (PatchProxy.isSupport(new Object[]{metricsInfo}, this, changeQuickRedirect, 10197491)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{metricsInfo}, this, changeQuickRedirect, 10197491)).booleanValue();
            }
            // A missing info or empty source counts as sampled; otherwise the answer is membership
            // in notSampleSources, e.g. with the defaults source "mrn" gives true and "web" gives
            // false.
            if (metricsInfo == null || TextUtils.isEmpty(metricsInfo.getSource())) {
                return true;
            }
            // A null or empty source list makes every non-empty source return false.
            if (this.notSampleSources == null || this.notSampleSources.size() == 0) {
                return false;
            }
            return this.notSampleSources.contains(metricsInfo.getSource());
        }

        /**
         * Whether calls through this bridge come with their own sample rate (the sources not
         * sampled here, notSampleSources).
         */
        public final boolean hasCustomSampleRate(ApiCallMetrics.SourceType sourceType) {
            // Compares sourceType.getValue() to the list with List.contains; a null sourceType or
            // a null list gives false.
            return sourceType != null && this.notSampleSources != null
                    && this.notSampleSources.contains(sourceType.getValue());
        }

        public final boolean shouldSkipReport(String apiName, String source) {
            if (PatchProxy.isSupport(new Object[]{apiName, source}, this, changeQuickRedirect, 5781815)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{apiName, source}, this, changeQuickRedirect, 5781815)).booleanValue();
            } else if (TextUtils.isEmpty(apiName)) {
                return true;
            } else {
                // Prefix rules sit inside this check, so a null or empty name list disables prefix
                // filtering too, even when notReportedApiPrefixes has entries.
                if (this.notReportedApiNames != null && this.notReportedApiNames.size() != 0) {
                    // An exact name match is skipped regardless of source, e.g. "reportMetrics"
                    // from any source.
                    if (this.notReportedApiNames.contains(apiName)) {
                        return true;
                    }
                    if (this.notReportedApiPrefixes != null && this.notReportedApiPrefixes.size() != 0) {
                        // Prefix rules only apply to calls coming from mrn
                        if (!TextUtils.equals("mrn", source)) {
                            return false;
                        }
                        // Case-sensitive startsWith; with the defaults, "KNB.getInfo" from source
                        // "mrn" is skipped, while the same name from source "web" already returned
                        // false above.
                        for (String prefix : this.notReportedApiPrefixes) {
                            if (apiName.startsWith(prefix)) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        }
    }
}
