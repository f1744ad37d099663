/*
 * Records one JS-to-native bridge call for statistics: the strings that identify it (method,
 * source, callback id, page, container, user agent, param), its error and status outcome, and four
 * timestamps. The timestamps mark when native received the call, started handling it, finished
 * calling back, and when the front end got the callback. Fluent setters fill the record in as the
 * call progresses. The cost methods subtract adjacent timestamps, and
 * getBridgeTimingDetailsJsonStr packs the three stage costs into a JSON string through the nested
 * BridgeTimingDetails. Several methods first ask PatchProxy and run its dispatched replacement
 * instead of their own body when it reports support.
 */
package com.sankuai.titans.protocol.services.statisticInfo;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.protocol.utils.JsonUtils;

/**
 * Describe:
 * 1.H5调用Native接口过程耗时统计
 * 2.Native回调H5耗时统计
 */
public class BridgeCallBackInfo {
    /**
     * Static, so every instance shares it. Each PatchProxy.isSupport check in this class passes it
     * along with a per-method integer id, and the outcome decides whether the local body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Plain public strings with no validation. All stay null until set, except errorCode and
     * errorMessage, which the constructor's normal path sets to empty strings.
     */
    public String method;
    public String source;
    public String callbackId;
    public String pageUrl;
    public String errorCode;
    public String errorMessage;
    public String status;
    public String containerName;
    public String userAgent;

    public String param;

    /**
     * 客户端开始处理native
     */
    public long nativeStartedTimestamp;

    /**
     * 客户端收到来自H5调用
     */
    public long nativeReceivedTimestamp;

    /**
     * 客户端执行事件回调到H5完成
     */
    public long nativeFinishedTimestamp;

    /**
     * 前端收到native回调时间
     */
    public long frontReceivedTimestamp;

    public BridgeCallBackInfo() {
        // When PatchProxy reports support, construction is handed to the dispatch and the two
        // defaults below are not assigned, so both error fields keep Java's null default.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3521728)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3521728);
        } else {
            // Empty rather than null, so a record for a successful call reports no error without
            // the caller setting anything.
            errorCode = "";
            errorMessage = "";
        }
    }

    /**
     * The string setters skip the patch check, assign directly and return this so calls can be
     * chained, e.g. new BridgeCallBackInfo().setMethod(m).setSource(s).setStatus(st).
     */
    public BridgeCallBackInfo setMethod(String method) {
        this.method = method;
        return this;
    }

    public BridgeCallBackInfo setSource(String source) {
        this.source = source;
        return this;
    }

    public BridgeCallBackInfo setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return this;
    }

    public BridgeCallBackInfo setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public BridgeCallBackInfo setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public BridgeCallBackInfo setStatus(String status) {
        this.status = status;
        return this;
    }

    public BridgeCallBackInfo setContainerName(String containerName) {
        this.containerName = containerName;
        return this;
    }

    public BridgeCallBackInfo setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    /**
     * Unlike the string setters, the timestamp setters go through the patch check first. The cost
     * methods only give non-negative results when received ≤ started ≤ finished ≤ front-received.
     */
    public BridgeCallBackInfo setNativeReceivedTimestamp(long nativeReceivedTimestamp) {
        if (PatchProxy.isSupport(new Object[]{nativeReceivedTimestamp}, this, changeQuickRedirect, 5521341)) {
            return (BridgeCallBackInfo) PatchProxy.accessDispatch(new Object[]{nativeReceivedTimestamp}, this, changeQuickRedirect, 5521341);
        } else {
            this.nativeReceivedTimestamp = nativeReceivedTimestamp;
            return this;
        }
    }

    public BridgeCallBackInfo setNativeStartedTimestamp(long nativeStartedTimestamp) {
        if (PatchProxy.isSupport(new Object[]{nativeStartedTimestamp}, this, changeQuickRedirect, 11484947)) {
            return (BridgeCallBackInfo) PatchProxy.accessDispatch(new Object[]{nativeStartedTimestamp}, this, changeQuickRedirect, 11484947);
        } else {
            this.nativeStartedTimestamp = nativeStartedTimestamp;
            return this;
        }
    }

    public BridgeCallBackInfo setNativeFinishedTimestamp(long nativeFinishedTimestamp) {
        if (PatchProxy.isSupport(new Object[]{nativeFinishedTimestamp}, this, changeQuickRedirect, 7000830)) {
            return (BridgeCallBackInfo) PatchProxy.accessDispatch(new Object[]{nativeFinishedTimestamp}, this, changeQuickRedirect, 7000830);
        } else {
            this.nativeFinishedTimestamp = nativeFinishedTimestamp;
            return this;
        }
    }

    public BridgeCallBackInfo setFrontReceivedTimestamp(long frontReceivedTimestamp) {
        if (PatchProxy.isSupport(new Object[]{frontReceivedTimestamp}, this, changeQuickRedirect, 9239958)) {
            return (BridgeCallBackInfo) PatchProxy.accessDispatch(new Object[]{frontReceivedTimestamp}, this, changeQuickRedirect, 9239958);
        } else {
            this.frontReceivedTimestamp = frontReceivedTimestamp;
            return this;
        }
    }

    public String getCallbackId() {
        return callbackId;
    }

    public BridgeCallBackInfo setCallbackId(String callbackId) {
        this.callbackId = callbackId;
        return this;
    }

    public String getParam() {
        return param;
    }

    public BridgeCallBackInfo setParam(String param) {
        this.param = param;
        return this;
    }

    public String getMethod() {
        return method;
    }

    public String getSource() {
        return source;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getStatus() {
        return status;
    }

    public String getContainerName() {
        return containerName;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /**
     * A timestamp that was never set reads 0, the long default.
     */
    public long getNativeReceivedTimestamp() {
        return nativeReceivedTimestamp;
    }

    public long getNativeStartedTimestamp() {
        return nativeStartedTimestamp;
    }

    public long getNativeFinishedTimestamp() {
        return nativeFinishedTimestamp;
    }

    public long getFrontReceivedTimestamp() {
        return frontReceivedTimestamp;
    }

    /**
     * 执行前耗时单位：ms
     */
    public long beforeExecTimeCost() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16660984)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16660984);
        } else {
            // Time spent before native work starts; for example, received 1000 and started 1005
            // give 5. If only received was set, started is 0 and the result is -1000.
            return nativeStartedTimestamp - nativeReceivedTimestamp;
        }
    }

    /**
     * native执行过程耗时，单位ms
     */
    public long duringExecTimeCost() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9278068)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9278068);
        } else {
            // Native work time; started 1005 and finished 1030 give 25.
            return nativeFinishedTimestamp - nativeStartedTimestamp;
        }
    }

    /**
     * native回调H5耗时
     */
    public long afterExecTimeCost() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4306043)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4306043);
        } else {
            // Time from native finishing to the front end's receipt; finished 1030 and front 1042
            // give 12.
            return frontReceivedTimestamp - nativeFinishedTimestamp;
        }
    }

    /**
     * native总耗时
     */
    public long totalTimeCost() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8659014)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8659014);
        } else {
            // Spans the whole call and, by subtraction, equals the sum of the three stage costs:
            // 1042 − 1000 = 42 = 5 + 25 + 12.
            return frontReceivedTimestamp - nativeReceivedTimestamp;
        }
    }

    /**
     * 生成耗时细节Json：JsBridge中各耗时项分为三部分：
     * 1、从收到JS请求到执行native代码
     * 2、native代码执行耗时
     * 3、native执行完成至收到JS回执
     * 该方法提供这三项耗时数据的汇总
     *
     * @return json字符串，结果为"{}"时返回空串
     */
    public String getBridgeTimingDetailsJsonStr() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3077993)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3077993);
        } else {
            // Each cost method is called again here, so a patch applied to any of them also
            // changes this output. The three long results are boxed into the Long fields.
            BridgeTimingDetails mTimingDetails = new BridgeTimingDetails(
                    beforeExecTimeCost(),
                    duringExecTimeCost(),
                    afterExecTimeCost());
            // The JSON keys come from the @SerializedName values on BridgeTimingDetails, not from
            // the Java field names.
            String detailsStr = JsonUtils.getExcludeGson().toJson(mTimingDetails);
            return TextUtils.equals(detailsStr, "{}") ? "" : detailsStr;
        }
    }

    /**
     * A non-static inner class that holds the three stage costs only so they can be serialized.
     * Because it is inner, its patch dispatch receives the enclosing BridgeCallBackInfo as the
     * first argument.
     */
    class BridgeTimingDetails {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("beforeExecTime")
        @Expose
        public Long beforeExecTimeCost;
        @SerializedName("duringExecTime")
        @Expose
        public Long duringExecTimeCost;
        @SerializedName("afterExecTime")
        @Expose
        public Long afterExecTimeCost;

        /**
         * The parameter names differ from the field names; the middle argument fills
         * duringExecTimeCost.
         */
        public BridgeTimingDetails(Long beforeExecutionTimeCost,
                                   Long executionTimeCost,
                                   Long afterExecutionTimeCost) {
            if (PatchProxy.isSupport(new Object[]{BridgeCallBackInfo.this, beforeExecutionTimeCost, executionTimeCost, afterExecutionTimeCost}, this, changeQuickRedirect, 1293668)) {
                PatchProxy.accessDispatch(new Object[]{BridgeCallBackInfo.this, beforeExecutionTimeCost, executionTimeCost, afterExecutionTimeCost}, this, changeQuickRedirect, 1293668);
            } else {
                this.beforeExecTimeCost = beforeExecutionTimeCost;
                this.duringExecTimeCost = executionTimeCost;
                this.afterExecTimeCost = afterExecutionTimeCost;
            }
        }
    }
}
