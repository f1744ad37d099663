/*
 * Records a timestamp for each stage of an API call, keyed by trace id, and later sends one log
 * per trace. traceMsiRequestInvoke opens a TraceInfo only at "msi_invoke_msi_native_start" and
 * stamps the later points. traceMsiNativeCallback links a callback id to a trace, and
 * endContainerNative resolves that link once. flushReports drains both maps and turns each trace's
 * timestamps into report data through calculateReportData. Both maps are ConcurrentHashMap
 * instances.
 */
package com.meituan.msi.metrics;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.msi.api.ApiRequest;
import com.meituan.msi.lifecycle.ApiInvokeBase;
import com.meituan.msi.log.MsiLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * API调用链路跟踪基类
 * 提供调用链路记录和上报能力
 */
public abstract class ApiTraceCollector extends ApiInvokeBase implements ApiTraceSink {

    /**
     * Maps a trace id to its collected TraceInfo; an entry is removed by removeTrace or
     * flushReports.
     */
    public Map<String, TraceInfo> traces = new ConcurrentHashMap<>();
    /**
     * Maps a callback trace id to a trace id; traceMsiNativeCallback fills it and
     * endContainerNative consumes it.
     */
    public Map<String, String> callbackTraceIds = new ConcurrentHashMap<>();

    // ===========================================
    // 追踪相关方法
    // ===========================================

    /**
     * 记录 msi_invoke_container_native_end 节点
     */
    public final void endContainerNative(String callbackTraceId) {
        if (TextUtils.isEmpty(callbackTraceId)) {
            return;
        }
        
        try {
            // The entry is removed rather than read, so each callback id stamps the container end
            // at most once, and a repeated call finds nothing.
            String traceId = callbackTraceIds.remove(callbackTraceId);
            
            if (!TextUtils.isEmpty(traceId)) {
                TraceInfo traceInfo = traces.get(traceId);
                if (traceInfo != null && traceInfo.timestamps != null) {
                    traceInfo.timestamps.put("msi_invoke_container_native_end", System.currentTimeMillis());
                }
            }
        } catch (Exception e) {
            MsiLogger.log("traceContainerInvoke error : " + e.getMessage());
        }
    }

    @Override
    public final void traceMsiNativeCallback(String callbackTraceId, String traceId) {
        if (TextUtils.isEmpty(callbackTraceId) || TextUtils.isEmpty(traceId)) {
            return;
        }
        
        try {
            TraceInfo traceInfo = traces.get(traceId);
            if (traceInfo != null) {
                // The link is stored only when the trace already exists, so a callback for an
                // unknown or already flushed trace is ignored and leaves no entry behind.
                callbackTraceIds.put(callbackTraceId, traceId);
                traceInfo.timestamps.put("msi_invoke_msi_native_end", System.currentTimeMillis());
            }
        } catch (Exception e) {
            MsiLogger.log("traceMsiNativeCallback error for traceId: " + traceId + ", error: " + e.getMessage());
        }
    }

    /**
     * 记录所有 msi_invoke 节点
     */
    public final void traceMsiRequestInvoke(ApiRequest apiRequest, String trackingPoint) {
        String traceId = apiRequest.getTraceId();
        if(TextUtils.isEmpty(traceId)){
            return;
        }
        try {
            TraceInfo traceInfo = traces.get(traceId);
            // Only the native start point opens a trace; any other point that arrives for an
            // unknown trace id is dropped because traceInfo stays null.
            if(traceInfo == null && "msi_invoke_msi_native_start".equals(trackingPoint)) {
                traceInfo = new TraceInfo();
                traceInfo.name = apiRequest.getName();
                traceInfo.scope = apiRequest.getScope();
                traceInfo.source = apiRequest.getSource();
                traceInfo.traceId = apiRequest.getTraceId();
                traceInfo.bundleName = apiRequest.getReferrer();
                traceInfo.containerStage = apiRequest.getContainerStage();
                traceInfo.syncApi = apiRequest.isSyncApi();

                JsonObject traceObj = apiRequest.getTraceObj();
                if(traceObj != null){
                    // When the request has no trace object, sampleRate stays 0 and neither
                    // front-end start nor the container native start is recorded.
                    JsonElement srElement = traceObj.get("$sr");
                    if (srElement != null) {
                        traceInfo.sampleRate = srElement.getAsFloat();
                    }

                    if(traceObj.has("msi_invoke_msi_fe_start")){
                        traceInfo.timestamps.put("msi_invoke_msi_fe_start", traceObj.get("msi_invoke_msi_fe_start").getAsLong());
                    }
                    if(traceObj.has("msi_invoke_container_fe_start")){
                        traceInfo.timestamps.put("msi_invoke_container_fe_start", traceObj.get("msi_invoke_container_fe_start").getAsLong());
                    }
                    // The container native start comes from the request rather than from the
                    // current time.
                    traceInfo.timestamps.put("msi_invoke_container_native_start", apiRequest.getNativeStartTime());
                }

                traces.put(traceId, traceInfo);
            }

            if(traceInfo != null && traceInfo.timestamps!= null){
                // The point is stamped with the current time, including a start point just
                // created, and a repeated point overwrites its earlier time.
                traceInfo.timestamps.put(trackingPoint, System.currentTimeMillis());
            }

        } catch (Exception e) {
            MsiLogger.log("traceMsiRequestInvoke error for traceId: " + traceId + ", error: " + e.getMessage());
        }
    }

    /**
     * Takes the trace out without reporting it; an empty id returns null.
     */
    public final TraceInfo removeTrace(String traceId) {
        if (TextUtils.isEmpty(traceId)) {
            return null;
        }
        return traces.remove(traceId);
    }

    /**
     * 计算追踪链路上报数据
     * 从第一个有效节点开始输出，其后缺失的节点记为0
     * @param jsonObject 各节点时间戳
     * @return 上报数据JSON
     */
    public final JSONObject calculateReportData(JSONObject jsonObject) {
        JSONObject calculatedData = new JSONObject();

        try {

            // Keys are walked in traceKeys order, and output begins at the first key with a
            // positive value. For example, if the first two keys are missing and
            // "msi_callback_container_fe_start" holds 1700, the output contains that key and the
            // nine keys after it, with 0 for any missing or non-positive value.
            boolean isContinuous = false;

            for(String key: traceKeys){
                long delta = jsonObject.optLong(key, -1L);
                if(!isContinuous && delta > 0){
                    isContinuous = true;
                }

                if(isContinuous){
                    if(delta <=0){
                        delta = 0;
                    }
                    calculatedData.put(key, delta);
                }

            }

        } catch (Exception e) {
            MsiLogger.log("calculateReportData error: " + e.getMessage());
        }
        
        return calculatedData;
    }

    public final void flushReports() {
        if (traces.isEmpty()) {
            return;
        }

        List<Log> logs = new ArrayList<>();
        // Removing while iterating a ConcurrentHashMap key set is allowed, and using the removed
        // value means a trace already taken by removeTrace is skipped rather than reported.
        for (String traceId : traces.keySet()) {
            TraceInfo traceInfo = traces.remove(traceId);
            if(traceInfo != null){
                try {
                    JSONObject reportData = calculateReportData(traceInfo.timestamps);
                    // A trace with no positive timestamp produces empty data and sends no log.
                    if(reportData.length() > 0){
                        Log log = new Log.Builder(null)
                                .tag("msi.api.execute")
                                .optional(buildReportParams(traceInfo))
                                .reportChannel("prism-report-knb")
                                .details(reportData.toString())
                                .build();
                        logs.add(log);
                    }
                } catch (Exception e) {
                    MsiLogger.log("onDestroy process traceData error for traceId: " + traceInfo.traceId + ", error: " + e.getMessage());
                }
            }
        }

        if (!logs.isEmpty()) {
            try {
                // All traces are sent together in one Babel call.
                Babel.logRT(logs);
            } catch (Exception e) {
                MsiLogger.log("onDestroy report error: " + e.getMessage());
            }
        }

        // Also drops traces added during the loop and any callback links that endContainerNative
        // never consumed.
        traces.clear();
        callbackTraceIds.clear();
    }

    /**
     * The tags copy the TraceInfo fields; $sr is 0 when the request carried no sample rate.
     */
    private Map<String, Object> buildReportParams(TraceInfo info) {
        Map<String, Object> tags = new HashMap<>();
        tags.put("apiName", info.name);
        tags.put("env", info.source);
        tags.put("$sr", info.sampleRate);
        tags.put("scope", info.scope);
        tags.put("traceId", info.traceId);
        tags.put("bundle_name", info.bundleName);
        tags.put("report_source", "native");
        tags.put("containerStage", info.containerStage);
        return tags;
    }
}
