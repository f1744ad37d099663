/*
 * Connects container API calls to the metrics library for rendering and scroll telemetry. The two
 * record methods share handleRecord. It checks the page nickname and tech stack, then sends the
 * value either to the response delay monitor or, when RCF is enabled in config, to RcfMeter.
 * sendScrollStateTime may blank the scroll fields before reporting, depending on the container,
 * the page filter and one tag. It then works out the time since the scroll started or ended.
 * jsonToMap flattens Gson tag objects into maps of primitives for every record path.
 */
package com.sankuai.meituan.msi;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.config.MetricsConfig;
import com.meituan.metrics.rcf.RcfMeter;
import com.meituan.metrics.laggy.response.ResponseDelayMonitor;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.ApiCallback;

import java.util.HashMap;
import java.util.Map;

public class RcfMeterMsi implements IMsiApi {
    /**
     * ird埋点上报
     */
    @MsiApiMethod(name = "irdRecord", onSerializedThread = true, request = RcfRequestParams.class)
    public void irdRecord(RcfRequestParams params, ApiCallback callback) {
        // Passing true selects the response delay monitor branch of handleRecord, which ignores
        // the RCF config switch.
        handleRecord(params, callback, true);
    }

    /**
     * shr埋点上报
     */
    @MsiApiMethod(name = "shrRecord", onSerializedThread = true, request = RcfRequestParams.class)
    public void shrRecord(RcfRequestParams params, ApiCallback callback) {
        // Passing false selects the RcfMeter branch, which only records when RCF is enabled in
        // config.
        handleRecord(params, callback, false);
    }

    /**
     * 获取当前刷新率
     */
    @MsiApiMethod(name = "getCurrentRefreshRate", onSerializedThread = true, response = RcfResponseParams.class)
    public void getCurrentRefreshRate(ApiCallback callback) {
        // With no callback there is nowhere to deliver the rate, so the lookup is skipped.
        if (callback == null) {
            return;
        }

        RcfResponseParams response = new RcfResponseParams();
        response.refreshRate = RcfMeter.getInstance().getRefreshRate();
        callback.onSuccess(response);
    }

    @MsiApiMethod(name = "getNativeParams", onSerializedThread = true, response = NativeResponseParams.class)
    public void getNativeParams(ApiCallback callback) {
        if (callback == null) {
            return;
        }
        // With metrics disabled, the response is sent as constructed, without the
        // isScrollHitchEnable entry added below.
        if (!MetricsConfig.getInstance().isEnabled()) {
            callback.onSuccess(new NativeResponseParams());
            return;
        }

        NativeResponseParams response = new NativeResponseParams();
        // The flag is looked up on each call for the page AppBus reports as current, so it
        // reflects whichever page is current when the call arrives.
        boolean scrollHitchEnabled = MetricsConfig.getInstance().isPageEnabled(AppBus.getInstance().getCurrentPageName());

        response.nativeParams = new HashMap<String, Object>();
        response.nativeParams.put("isScrollHitchEnable", scrollHitchEnabled);
        callback.onSuccess(response);
    }

    private void handleRecord(RcfRequestParams params, ApiCallback callback, boolean isIrd) {
        // Logging happens before the checks below, so dropped calls still show up in the debug
        // log.
        XLog.d("RCF", "handleRecord", params, "isIrd:", isIrd);
        // Missing params or callback, or an empty page nickname or tech stack, end the call
        // without invoking any callback.
        if (params == null || callback == null) {
            return;
        }
        String pageNickname = params.pageNickname;
        String techStack = params.techStack;
        float value = params.value;

        if (TextUtils.isEmpty(pageNickname) || TextUtils.isEmpty(techStack)) {
            return;
        }

        if (isIrd) {
            // The float value is truncated toward zero to a long, so 123.9 is reported as 123.
            ResponseDelayMonitor.getInstance().onWebViewPageReport((long) value, pageNickname, techStack, jsonToMap(params.tags));
            callback.onSuccess("");
        } else {
            if (MetricsConfig.getInstance().isRcfEnabled()) {
                // pageNickname goes in first, so a tag of the same name from params.tags
                // overwrites it.
                Map<String, Object> tags = new HashMap<>();
                tags.put("pageNickname", pageNickname);
                tags.putAll(jsonToMap(params.tags));
                RcfMeter.getInstance().record(value, "", techStack, tags);
                callback.onSuccess("");
            } else {
                callback.onSuccess("");
            }
        }
    }

    /**
     * 上报列表滑动状态时间
     */
    @MsiApiMethod(name = "sendScrollStateTime", onSerializedThread = true, request = ScrollStateParams.class)
    public void sendScrollStateTime(ScrollStateParams params, ApiCallback callback) {
        XLog.d("RCF_F", "sendScrollStateTime", params);
        if (params != null && callback != null) {
            // Missing container info counts as not knb.
            boolean knb = callback.getContainerInfo() == null ? false : "knb".equals(callback.getContainerInfo().name);

            boolean filtered = MetricsConfig.getInstance().isPageFiltered(params.pageNickname);
            Map<String, Object> tags = jsonToMap(params.tags);
            Object triggerMetrics = tags.get("triggerMetrics");
            boolean forceSend = false;

            // jsonToMap turns every JSON number into a Float, so only Float needs checking. Tags
            // {"triggerMetrics": 2} give 2.0f and forceSend true, and 2.7 also truncates to 2.
            if (triggerMetrics instanceof Float) {
                forceSend = ((Float) triggerMetrics).intValue() == 2;
            }

            // 非 knb 容器且页面未命中配置时，或 triggerMetrics 为 2 时，清空滑动数据
            if (knb || filtered) {
                if (forceSend) {
                    resetParams(params);
                }
            } else {
                resetParams(params);
            }

            String pageNickname = params.pageNickname;
            long scrollStartTime = params.scrollStartTime;
            long scrollEndTime =params.scrollEndTime;
            long endTimeRelation = 0;

            // Time since the scroll ended, or since it started when no end is set. With start
            // 1000, end 0 and now 5000 the result is 4000; with start 1000, end 3000 and now 5000
            // it is 2000. After resetParams both times are 0, so it stays 0.
            if (scrollStartTime > 0 && scrollEndTime == 0) {
                endTimeRelation = System.currentTimeMillis() - scrollStartTime;
            } else if (scrollStartTime > 0 && scrollEndTime > 0) {
                endTimeRelation = System.currentTimeMillis() - scrollEndTime;
            }

            // extra is null after a reset, which gives an empty map. putAll lets tags overwrite
            // extra keys of the same name.
            Map<String, Object> extra = jsonToMap(params.extra);
            extra.putAll(tags);

            // Reporting still happens after a reset, with a null page nickname and zero times.
            RcfMeter.getInstance().recordScrollState(pageNickname, scrollStartTime, scrollEndTime, endTimeRelation, extra);
            callback.onSuccess("");
        }
    }

    /**
     * Changes the request object in place so the reporting code reads the blanked values; tags are
     * left as they are.
     */
    private void resetParams(ScrollStateParams params) {
        if (params == null) {
            return;
        }

        params.pageNickname = null;
        params.scrollStartTime = 0L;
        params.scrollEndTime = 0L;
        params.extra = null;
    }

    /**
     * Only primitive members are kept: nested objects, arrays and JSON null are skipped. Strings
     * stay String, numbers become Float and booleans become Boolean. A null object gives an empty
     * mutable map that callers can putAll into.
     */
    private static Map<String, Object> jsonToMap(JsonObject jsonObject) {
        Map<String, Object> map = new HashMap<>();

        if (jsonObject == null) {
            return map;
        }

        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            JsonElement value = entry.getValue();
            if (value == null || !value.isJsonPrimitive()) {
                continue;
            }

            if (value.getAsJsonPrimitive().isString()) {
                map.put(entry.getKey(), value.getAsString());
            } else if (value.getAsJsonPrimitive().isNumber()) {
                map.put(entry.getKey(), value.getAsFloat());
            } else if (value.getAsJsonPrimitive().isBoolean()) {
                map.put(entry.getKey(), value.getAsBoolean());
            }
        }
        return map;
    }
}
