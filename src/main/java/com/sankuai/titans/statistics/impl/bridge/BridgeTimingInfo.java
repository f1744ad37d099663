/*
 * Describes the timing of a call from JavaScript to native code. bridgeTiming() stamps the
 * NativeBridgeTime type, code 42000 and the current time, and chained setters add the call
 * details, status and any error.
 */
package com.sankuai.titans.statistics.impl.bridge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @Type NativeBridgeTime-js到原生的时间
 */
public class BridgeTimingInfo extends BridgeBaseInfo {

    /**
     * Serialized by Gson under errorCode, separately from the inherited message that
     * setErrorMessage fills.
     */
    @Expose
    @SerializedName("errorCode")
    public String errorCode;

    /**
     * Each setter returns this so calls chain after bridgeTiming().
     */
    public BridgeTimingInfo setCallbackId(String callbackId) {
        this.callbackId = callbackId;
        return this;
    }

    public BridgeTimingInfo setMethod(String method) {
        this.method = method;
        return this;
    }

    public BridgeTimingInfo setParam(String param) {
        this.param = param;
        return this;
    }

    public BridgeTimingInfo setSource(String source) {
        this.source = source;
        return this;
    }

    public BridgeTimingInfo setStatus(String status) {
        this.status = status;
        return this;
    }

    public BridgeTimingInfo setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public BridgeTimingInfo setErrorMessage(String errorMessage) {
        this.message = errorMessage;
        return this;
    }

    public static BridgeTimingInfo bridgeTiming() {
        BridgeTimingInfo bridgeTimingInfo = new BridgeTimingInfo();
        bridgeTimingInfo.type = "NativeBridgeTime";
        bridgeTimingInfo.code = "42000";
        bridgeTimingInfo.recordTime = System.currentTimeMillis();
        return bridgeTimingInfo;
    }
}
