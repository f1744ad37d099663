/*
 * Describes a failed JavaScript callback report. The factory stamps type, code and time, then
 * chained setters fill in the call details before the object is reported.
 */
package com.sankuai.titans.statistics.impl.bridge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @Type BridgeCallbackFailure-桥执行JavaScript回调失败
 */
public class BridgeCallFailInfo extends BridgeBaseInfo{
    public static final String BRIDGE_STATUS_FAIL = "fail";

    @Expose
    @SerializedName("errorCode")
    public String errorCode;

    /**
     * Each setter returns this so calls can chain after bridgeCallbackFailure().
     */
    public BridgeCallFailInfo setCallbackId(String callbackId){
        this.callbackId = callbackId;
        return this;
    }

    public BridgeCallFailInfo setMethod(String method){
        this.method = method;
        return this;
    }

    public BridgeCallFailInfo setParam(String param){
        this.param = param;
        return this;
    }

    public BridgeCallFailInfo setSource(String source){
        this.source = source;
        return this;
    }

    public BridgeCallFailInfo setErrorCode(String errorCode){
        this.errorCode = errorCode;
        return this;
    }

    /**
     * Goes into the inherited message field, as there is no separate field for it.
     */
    public BridgeCallFailInfo setErrorMessage(String errorMessage){
        this.message = errorMessage;
        return this;
    }

    public BridgeCallFailInfo setStatus(String status) {
        this.status = status;
        return this;
    }

    public static final String BRIDGE_CALLBACK_FAILURE = "BridgeCallbackFailure";
    public static final String BRIDGE_CALLBACK_FAILURE_CODE = "12200";

    /**
     * Sets only type, code and recordTime (current epoch milliseconds); the caller fills the rest
     * through the setters.
     */
    public static BridgeCallFailInfo bridgeCallbackFailure(){
        BridgeCallFailInfo bridgeCallbackFailureInfo = new BridgeCallFailInfo();
        bridgeCallbackFailureInfo.type = BRIDGE_CALLBACK_FAILURE;
        bridgeCallbackFailureInfo.code = BRIDGE_CALLBACK_FAILURE_CODE;
        bridgeCallbackFailureInfo.recordTime = System.currentTimeMillis();
        return bridgeCallbackFailureInfo;
    }

    public static boolean isBridgeCallbackFail(String status){
        // The constant comes first, so a null status gives false instead of throwing.
        return BRIDGE_STATUS_FAIL.equals(status);
    }
}
