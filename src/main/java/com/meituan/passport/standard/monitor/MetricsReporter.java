/*
 * Sends metric events to Babel and, unless disabled, to a MetricMonitor on a background thread.
 * Each event is tagged with its own extras plus shared platform, app-version and OS-version tags.
 * reportWithSampleRate checks the rate and forwards to reportRT, which serializes the values with
 * Gson, logs to Babel, then calls reportRaptor. The UUID and the common tags are built on first
 * use and cached in static fields.
 */
package com.meituan.passport.standard.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.monitor.impl.MetricMonitor;
import com.dianping.nvnetwork.NVGlobal;
import com.google.gson.Gson;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.context.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.GetUUID;
import com.sankuai.android.jarvis.Jarvis;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * MetricsReporter
 * Babel 上报工具类，负责将监控事件上报到 Babel 和 Raptor 平台
 **/
public final class MetricsReporter {

    /**
     * An empty value counts as not cached, so when fetchUuid yields an empty string the lookup
     * runs again on every call.
     */
    public static String cachedUuid = "";
    /**
     * volatile makes a map assigned on one thread visible to the reportRaptor threads that read
     * it.
     */
    public static volatile Map<String, Object> commonParams;
    public static ChangeQuickRedirect changeQuickRedirect;

    // 获取uuid
    public static String getUuid() {
        return getCachedUuid();
    }

    /**
     * After the first call the same map instance is returned every time, so a change a caller
     * makes to it affects the tags of every later report.
     */
    public static Map getCommonParams(Context context) {
        return buildCommonParams(context);
    }

    public static void addTags(MetricMonitor metric, Map tag) {
        fillTags(metric, tag);
    }

    // 上报Babel
    public static void reportRT(String tag, Map<String, Object> values, double value, Map<String, Object> optional, boolean disableRaptor) {
        Object[] objArr = {tag, values, new Double(value), optional, Byte.valueOf(disableRaptor ? (byte) 1 : (byte) 0)};
        String valueStr = null;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12180810)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12180810);
            return;
        }
        try {
            // A serialization failure is swallowed, which leaves valueStr null, and the event is
            // still logged to Babel.
            valueStr = new Gson().toJson(values);
        } catch (Exception e) {
        }

        Babel.logRT(new Log.Builder(valueStr)
                .tag(tag)
                .value(value)
                .optional(optional)
                .generalChannelStatus(true)
                .build());

        if (!disableRaptor) {
            reportRaptor(tag, value, optional);
        }
    }

    // 上报Raptor
    private static void reportRaptor(String tag, double value, Map<String, Object> extra) {
        Object[] objArr = {tag, new Double(value), extra};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 10233337)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10233337);
            return;
        }

        Runnable thread = new Runnable() {
            @Override
            public final void run() {
                try {
                    MetricMonitor metric = new MetricMonitor(NVGlobal.appId(), AppContextHolder.getContext(), MetricsReporter.getUuid());
                    metric.addValues(tag, Arrays.asList(Float.valueOf((float) value)));

                    addTags(metric, extra);
                    addTags(metric, getCommonParams(AppContextHolder.getContext()));

                    metric.send();
                } catch (Exception e) {
                    PassportLogger.logWarning("BabelUtil", ",reportRaptor\u4e0a\u62a5\u5f02\u5e38", "e = " + e.getMessage());
                }
            }
        };
        Jarvis.newThread("reportRaptor", thread).start();
    }

    // 通过cache获取UUID
    private static String getCachedUuid() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1584896)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1584896);
        }

        if (!TextUtils.isEmpty(cachedUuid)) {
            return cachedUuid;
        }
        cachedUuid = fetchUuid();
        return cachedUuid;
    }

    // 把 Map 转为 tag
    private static void fillTags(MetricMonitor metric, Map<String, Object> extra) {
        Object[] objArr = {metric, extra};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 432822)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 432822);
        } else if (metric != null && !InterceptorUtils.isMapEmpty(extra)) {
            for (Map.Entry<String, Object> entry : extra.entrySet()) {
                metric.addTags(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    // 构建通用的 Tag
    private static Map<String, Object> buildCommonParams(Context context) {
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 9539568)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 9539568);
        }

        // Two concurrent first calls can each build a map; both hold the same three entries, and
        // the later assignment is the one kept.
        if (commonParams != null) {
            return commonParams;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("platform", "android");
        params.put("appVersion", com.dianping.monitor.MonitorUtils.getAppVersion(context));
        params.put("osVersion", com.dianping.monitor.MonitorUtils.getOsVersion());
        commonParams = params;
        return params;
    }

    // 获取UUID
    private static String fetchUuid() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8622607)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8622607);
        }

        String uuid = GetUUID.getInstance().getUUID(AppContextHolder.getContext());
        return uuid != null ? uuid : "";
    }

    /**
     * 按采样率上报，rate 不在 (0, 1] 内时不上报
     */
    public static void reportWithSampleRate(String tag, Map<String, Object> values, double value, Map<String, Object> optional, double rate) {
        boolean is_sample = true;
        Object[] objArr = {tag, values, new Double(value), optional, new Double(rate)};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 580769)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 580769);
            return;
        }
        if (rate <= 0 || rate > 1) {
            is_sample = false;
        }

        if (is_sample) {
            optional.put("$sr", rate);
            // Whether the Raptor send is skipped is read from StdMonitorHornUtils on each call.
            reportRT(tag, values, value, optional, StdMonitorHornUtils.isDisableReportRaptor());
        }
    }
}
