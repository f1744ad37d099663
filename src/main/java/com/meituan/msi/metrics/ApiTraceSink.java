/*
 * Declares the tracing contract. It holds the ordered list of stage keys used to build report
 * data, methods that build and report a trace for a callback, and a method that links a callback
 * to a trace. TraceInfo is the per-trace record, holding identity tags and a JSON map of stage
 * timestamps.
 */
package com.meituan.msi.metrics;

import com.meituan.msi.bean.ApiCallback;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public interface ApiTraceSink {

    /**
     * Interface fields are implicitly public static final. The order of this list decides where
     * calculateReportData starts its output and which later keys are filled with zero.
     */
    List<String> traceKeys = Arrays.asList(
                    "msi_callback_msi_fe_end",
                    "msi_callback_msi_fe_start",
                    "msi_callback_container_fe_start",
                    "msi_invoke_container_native_end",
                    "msi_invoke_msi_native_end",
                    "msi_invoke_sdk_end",
                    "msi_invoke_sdk_start",
                    "msi_invoke_msi_native_start",
                    "msi_invoke_container_native_start",
                    "msi_invoke_container_fe_end",
                    "msi_invoke_container_fe_start",
                    "msi_invoke_msi_fe_start"
    );

    // ===========================================
    // 追踪相关方法
    // ===========================================

    String buildTrace(ApiCallback callback, JSONObject context, JSONObject result) throws JSONException;

    /**
     * 记录 msi_invoke_msi_native_end 节点
     */
    void traceMsiNativeCallback(String callbackTraceId, String traceId);

    void reportTrace(ApiCallback callback, JSONObject context, JSONObject result);


    /**
     * 追踪信息数据类
     */
    final class TraceInfo {
        /** API标识 */
        public String name;
        /** MSI 接口 scope */
        public String scope;
        /** 请求环境 */
        public String source;
        /** 链路id */
        public String traceId;
        /** 采样率 */
        public float sampleRate;
        /** bundle name信息 */
        public String bundleName = "";

        public String containerStage = "";

        public Boolean syncApi;
        /** 时间戳 */
        public JSONObject timestamps = new JSONObject();


    }
}
