/*
 * Record of one network request that a caller fills through setters and then serialises with
 * toJson. The no-argument constructor captures the current connection type from the application
 * context held by MTPerformance and stamps the start time. The two-argument constructor chains to
 * it before setting the URL and method. toJson emits the URL, connection, response time, response
 * size and code, request size and method. Both header sizes and the request header are stored but
 * not serialised.
 */
package com.meituan.android.common.performance.entity;

import com.meituan.android.common.performance.MTPerformance;
import com.meituan.android.common.performance.utils.AppUtil;
import com.meituan.android.common.performance.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络数据,供上层调用.
 */
public class NetworkEntity {
    private final String LOG_TAG = "NetworkEntity";

    private String url;

    private String connection;

    private long responseTime;

    private long responseSize;

    private int responseCode;

    private long requestSize;

    private String requestMethod;

    private long requestHeaderSize;

    private long responseHeaderSize;

    private String requestHeader;

    /**
     * Milliseconds from System.currentTimeMillis at construction. setStartTime can move it, which
     * shifts the fallback response time computed in toJson.
     */
    private long startTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public NetworkEntity() {
        // The connection type is read when the entity is created, not when the request finishes.
        connection = AppUtil.getNetWorkType(MTPerformance.getInstance().getApplicationContext());
        startTime = System.currentTimeMillis();
    }

    public NetworkEntity(String url, String requestMethod) {
        // Runs first, so connection and startTime are set before the URL and method.
        this();
        this.requestMethod = requestMethod;
        this.url = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setConnection(String connection) {
        this.connection = connection;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public void setResponseSize(long responseSize) {
        this.responseSize = responseSize;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setRequestSize(long requestSize) {
        this.requestSize = requestSize;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public void setRequestHeaderSize(long requestHeaderSize) {
        this.requestHeaderSize = requestHeaderSize;
    }

    public void setResponseHeaderSize(long responseHeaderSize) {
        this.responseHeaderSize = responseHeaderSize;
    }

    public void setRequestHeader(String requestHeader) {
        this.requestHeader = requestHeader;
    }

    public String getUrl() {
        return url;
    }

    public String getConnection() {
        return connection;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public long getResponseSize() {
        return responseSize;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public long getRequestSize() {
        return requestSize;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public long getRequestHeaderSize() {
        return requestHeaderSize;
    }

    public long getResponseHeaderSize() {
        return responseHeaderSize;
    }

    public String getRequestHeader() {
        return requestHeader;
    }

    /**
     * 网络数据采集
     */
    public JSONObject toJson() {
        JSONObject networkTimingJson = new JSONObject();
        try {
            networkTimingJson.put("url", url);
            networkTimingJson.put("connection", connection);

            //未设置responseTime时，用发起请求到现在的时间作为responseTime
            if (responseTime > 0) {
                // Only a positive value counts as set. A response time of 0 or less falls through
                // to the elapsed-time branch.
                networkTimingJson.put("responseTime", responseTime);
            } else {
                // For example, an entity created at 10000 ms and serialised at 10350 ms with no
                // response time reports 350. Each toJson call recomputes this, so repeated calls
                // give growing values.
                networkTimingJson.put("responseTime", System.currentTimeMillis() - startTime);
            }

            // Numeric fields never set are written as 0.
            networkTimingJson.put("responseSize", responseSize);
            networkTimingJson.put("responseCode", responseCode);
            networkTimingJson.put("requestSize", requestSize);
            // A null method or URL is left out, because put with a null value removes the key.
            networkTimingJson.put("requestMethod", requestMethod);
        } catch (JSONException e) {
            LogUtil.e(LOG_TAG, "JsonException:" + e.getMessage(), e);
        }
        // On a JSONException the object is returned with only the keys put before the failure.
        return networkTimingJson;
    }
}
