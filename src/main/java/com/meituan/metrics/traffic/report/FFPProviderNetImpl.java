/*
 * Receives first-frame-paint start and match callbacks and turns matches into traffic records in
 * the shared NetReportCache. ffpStart acquires the cache when reporting is fully enabled. ffpMatch
 * then releases it whether or not it records anything, balancing that acquire. A record is written
 * only when fType is "success" or the neo-core-image switch is on. Its name is "ffp_" plus tType,
 * and its extra info carries the page name from getPageName and, when lag sampling is enabled, the
 * sample type.
 */
package com.meituan.metrics.traffic.report;

import com.meituan.metrics.FFPProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class FFPProviderNetImpl implements FFPProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FFPProviderNetImpl() {
    }

    @Override
    public void ffpStart(long startTs) {
        Object[] objArr = {Long.valueOf(startTs)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a hot patch is registered for this method, the dispatched patch runs instead of the
        // whole body below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 727592)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 727592);
        } else if (NetReportCache.isAllEnable()) {
            NetReportCache.getInstance().acquire();
        }
    }

    @Override
    public void ffpMatch(long startTs, long endTs, Map<String, Object> extra) {
        Object[] objArr = {Long.valueOf(startTs), Long.valueOf(endTs), extra};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12955972)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12955972);
        } else if (NetReportCache.isAllEnable()) {
            // A null extra skips recording, but the release further down still runs.
            if (extra != null && ("success".equals(extra.get("fType")) || NetReportCache.isEnableNeoCoreImage())) {
                // A missing fType becomes the text "null" here, which is only reached when the
                // neo-core-image switch is on.
                String fType = Objects.toString(extra.get("fType"));
                Map<String, Object> extraInfo2 = new HashMap<>();
                extraInfo2.put("ffp_page", getPageName(extra));
                if (NetReportCache.isEnableLag()) {
                    Object sampleType = extra.get("ffpSampleType");
                    // A missing sample type defaults to the integer 0.
                    extraInfo2.put("ffpSampleType", sampleType != null ? sampleType : 0);
                }
                // For example, tType "mrn" gives the name "ffp_mrn", while a missing tType gives
                // "ffp_null" through string concatenation.
                NetReportCache.getInstance().recordTraffic("ffp_" + extra.get("tType"), startTs, endTs, extraInfo2, fType);
            }
            NetReportCache.getInstance().release();
        }
    }

    // Builds the page identifier according to the tech stack named in "tType".
    private static String getPageName(Map<String, Object> extra) {
        Object[] objArr = {extra};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5668550)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5668550);
        }
        // A missing or non-String tType cannot select a tech stack, so it maps to "unknown".
        Object object = extra.get("tType");
        if (!(object instanceof String)) {
            return "unknown";
        }
        String techType = (String) object;
        switch (techType) {
            case "native":
                return Objects.toString(extra.get("nPage"));
            case "knb":
                try {
                    return new URL(Objects.toString(extra.get("pagePath"))).getPath();
                } catch (Throwable th) {
                    return "unknown_knb";
                }
            case "mrn":
                return Objects.toString(extra.get("pagePath"));
            case "mmp":
                // Absent values are concatenated as "null", so a missing app id with page "index"
                // gives "null/index".
                return extra.get("mmp_appid") + "/" + extra.get("pagePath");
            case "msc":
                return extra.get("mscAppId") + "/" + extra.get("pagePath");
            default:
                return "unknown_tech";
        }
    }
}
