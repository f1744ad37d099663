/*
 * Holds the traffic monitoring settings read from JSON through Gson field names: byte thresholds,
 * limits on trace detail and page records, and two maps from a string key to a set of strings. The
 * no-args constructor supplies defaults, so keys absent from the JSON keep them.
 */
package com.meituan.metrics.config;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MetricsTrafficConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("p0Threshold")
    public long p0Threshold;

    @SerializedName("p1Threshold")
    public long p1Threshold;

    @SerializedName("totalThreshold")
    public long totalThreshold;

    @SerializedName("bgThreshold")
    public long bgThreshold;

    @SerializedName("saveThreshold")
    public long saveThreshold;

    @SerializedName("traceDetailByteLimit")
    public long traceDetailByteLimit;

    @SerializedName("traceDetailCountLimit")
    public int traceDetailCountLimit;

    @SerializedName("tracePageCountLimit")
    public int tracePageCountLimit;

    @SerializedName("tracePageIntentLengthLimit")
    public int tracePageIntentLengthLimit;

    @SerializedName("urlMapBusinessConfig")
    public Map<String, Set<String>> urlMapBusinessConfig;

    @SerializedName("customTrafficConfig")
    public Map<String, Set<String>> customTrafficConfig;

    public MetricsTrafficConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch handles construction, none of the defaults below are assigned here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1028111)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1028111);
            return;
        }
        // The five thresholds all default to -1 and keep it unless the config sets them.
        this.p0Threshold = -1;
        this.p1Threshold = -1;
        this.totalThreshold = -1;
        this.bgThreshold = -1;
        this.saveThreshold = -1;
        // 1048576 bytes is 1024 * 1024, one MiB.
        this.traceDetailByteLimit = 1048576;
        // Default count limits: 200 detail records and 300 pages, with intent text limited to
        // 1024.
        this.traceDetailCountLimit = 200;
        this.tracePageCountLimit = 300;
        this.tracePageIntentLengthLimit = 1024;
        // Both maps start empty rather than null, so lookups work when the config leaves them out.
        this.urlMapBusinessConfig = new HashMap();
        this.customTrafficConfig = new HashMap();
    }
}
