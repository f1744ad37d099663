/*
 * Builds three kinds of bridge exception report: bad parameters, whitelist denial and missing
 * implementation. Each kind has its own type name and code, plus a recordTime of the current epoch
 * milliseconds. Only the static factories create instances, and they set the inherited fields
 * directly instead of through setters.
 */
package com.sankuai.titans.statistics.impl.bridge;

public class BridgeExceptionInfo extends BridgeBaseInfo {

    /**
     * @Type BridgeParamsException-js参数异常
     */
    public static final String BRIDGE_PARAMS_EXCEPTION = "BridgeParamsException";
    public static final String BRIDGE_PARAMS_EXCEPTION_CODE = "12130";

    /**
     * @Type BridgeWhiteListInvalid-js访问未授权
     */
    public static final String BRIDGE_WHITE_LIST_INVALID = "BridgeWhiteListInvalid";
    public static final String BBRIDGE_WHITE_LIST_INVALID_CODE = "12155";

    /**
     * @Type BridgeNoImplement-js访问失败，原生未实现
     */
    public static final String BRIDGE_NO_IMPLEMENT = "BridgeNoImplement";
    public static final String BRIDGE_NO_IMPLEMENT_CODE = "12180";

    /**
     * Shared by both parameter-exception factories, so the type is always BridgeParamsException
     * with its code. Only message and source vary, and method, callbackId and param stay unset.
     */
    private static BridgeExceptionInfo getBridgeExceptionInfo(String errorMessage, String source) {
        BridgeExceptionInfo bridgeParamsExceptionInfo = new BridgeExceptionInfo();
        bridgeParamsExceptionInfo.type = BRIDGE_PARAMS_EXCEPTION;
        bridgeParamsExceptionInfo.code = BRIDGE_PARAMS_EXCEPTION_CODE;
        bridgeParamsExceptionInfo.recordTime = System.currentTimeMillis();
        bridgeParamsExceptionInfo.message = errorMessage;
        bridgeParamsExceptionInfo.source = source;
        return bridgeParamsExceptionInfo;
    }

    public static BridgeExceptionInfo bridgeParamsSchemeException(String scheme) {
        return getBridgeExceptionInfo("without js://_ opening message is " + scheme, "TITANS");
    }

    public static BridgeExceptionInfo bridgeParamsException(String errorMessage, String source) {
        return getBridgeExceptionInfo(errorMessage, source);
    }

    /**
     * Unlike the parameter case, this records the call's method, callbackId and param along with a
     * caller-supplied message.
     */
    public static BridgeExceptionInfo bridgeWhiteListInvalid(String method,
                                                             String callbackId,
                                                             String param,
                                                             String source, String message) {
        BridgeExceptionInfo bridgeWhiteListInvalidInfo = new BridgeExceptionInfo();
        bridgeWhiteListInvalidInfo.method = method;
        bridgeWhiteListInvalidInfo.callbackId = callbackId;
        bridgeWhiteListInvalidInfo.param = param;
        bridgeWhiteListInvalidInfo.source = source;

        bridgeWhiteListInvalidInfo.type = BRIDGE_WHITE_LIST_INVALID;
        bridgeWhiteListInvalidInfo.code = BBRIDGE_WHITE_LIST_INVALID_CODE;
        bridgeWhiteListInvalidInfo.recordTime = System.currentTimeMillis();
        bridgeWhiteListInvalidInfo.message = message;
        return bridgeWhiteListInvalidInfo;
    }

    public static BridgeExceptionInfo bridgeNoImplement(String method,
                                                        String callbackId,
                                                        String param,
                                                        String source) {
        BridgeExceptionInfo bridgeNoImplementInfo = new BridgeExceptionInfo();
        bridgeNoImplementInfo.method = method;
        bridgeNoImplementInfo.callbackId = callbackId;
        bridgeNoImplementInfo.param = param;
        bridgeNoImplementInfo.source = source;

        bridgeNoImplementInfo.type = BRIDGE_NO_IMPLEMENT;
        bridgeNoImplementInfo.code = BRIDGE_NO_IMPLEMENT_CODE;
        bridgeNoImplementInfo.recordTime = System.currentTimeMillis();
        // A fixed message saying that neither the new bridge nor the old one has an implementation
        // of the method.
        bridgeNoImplementInfo.message = "新桥和旧桥都找不到实现方法";
        return bridgeNoImplementInfo;
    }

}
