/*
 * Describes the start of a bridge call. bridgeExecStart() stamps the BridgeExecStart type, its
 * code and the current time, and chained setters add the call details, including the raw message.
 */
package com.sankuai.titans.statistics.impl.bridge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @Type BridgeExecStart-桥开始执行
 */
public class BridgeCallInfo extends BridgeBaseInfo {

    /**
     * The raw bridge message as received, serialized under originalMessage.
     */
    @Expose
    @SerializedName("originalMessage")
    public String originalMessage;

    /**
     * Setters return this so they chain after bridgeExecStart().
     */
    public BridgeCallInfo setCallbackId(String callbackId) {
        this.callbackId = callbackId;
        return this;
    }

    public BridgeCallInfo setMethod(String method) {
        this.method = method;
        return this;
    }

    public BridgeCallInfo setParam(String param) {
        this.param = param;
        return this;
    }

    public BridgeCallInfo setSource(String source) {
        this.source = source;
        return this;
    }

    public BridgeCallInfo setOriginalMessage(String originalMessage) {
        this.originalMessage = originalMessage;
        return this;
    }

    public BridgeCallInfo setStatus(String status) {
        this.status = status;
        return this;
    }

    public static final String BRIDGE_EXEC_START = "BridgeExecStart";
    public static final String BRIDGE_EXEC_START_CODE = "32030";

    /**
     * recordTime is taken in epoch milliseconds at this call, so the recorded start is when the
     * object is built.
     */
    public static BridgeCallInfo bridgeExecStart() {
        BridgeCallInfo bridgeCallbackFailureInfo = new BridgeCallInfo();
        bridgeCallbackFailureInfo.type = BRIDGE_EXEC_START;
        bridgeCallbackFailureInfo.code = BRIDGE_EXEC_START_CODE;
        bridgeCallbackFailureInfo.recordTime = System.currentTimeMillis();
        return bridgeCallbackFailureInfo;
    }
}
