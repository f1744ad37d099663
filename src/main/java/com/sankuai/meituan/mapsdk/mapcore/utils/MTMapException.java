package com.sankuai.meituan.mapsdk.mapcore.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 自定义 Exception
 */
public class MTMapException extends Exception {

    public static final int ERROR_CODE_UNKNOWN = -1;

    public static final int ERROR_CODE_NETWORK = -2;

    public static final int ERROR_CODE_JSON = -3;

    public static final int ERROR_CODE_SDK_TYPE_ERROR = -4;


    public static final String ERROR_MSG_UNKNOWN = "";

    public static final String ERROR_MSG_NETWORK = "";

    public static final String ERROR_MSG_JSON = "";

    public static final String ERROR_MSG_SDK_TYPE_ERROR = "";
 /**
     * 错误代码
     */
    public int errorCode;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 错误描述
     */
    public String errorMsg;

    /**
     * 初始化错误
     *
     * @param errorMsg 错误描述
     */
    public MTMapException(String errorMsg) {
        if (PatchProxy.isSupport(new Object[]{errorMsg}, this, changeQuickRedirect, 2326865)) {
            PatchProxy.accessDispatch(new Object[]{errorMsg}, this, changeQuickRedirect, 2326865);
            return;
        }
        parseErrorMsg(errorMsg != null ? errorMsg : "");
    }

    private void checkCode(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, 12502268)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, 12502268);
            return;
        }
        // known messages are matched by hash first, then by content
        int hash = s.hashCode();
        if (hash == 1002965601 && s.equals(ERROR_MSG_NETWORK)) {
            errorCode = ERROR_CODE_NETWORK;
            errorMsg = ERROR_MSG_NETWORK;
        } else if (hash == -899685589 && s.equals(ERROR_MSG_JSON)) {
            errorCode = ERROR_CODE_JSON;
            errorMsg = ERROR_MSG_JSON;
        } else if (hash == 2146103828 && s.equals(ERROR_MSG_SDK_TYPE_ERROR)) {
            errorCode = ERROR_CODE_SDK_TYPE_ERROR;
            errorMsg = ERROR_MSG_SDK_TYPE_ERROR;
        } else {
            errorCode = ERROR_CODE_UNKNOWN;
            errorMsg = s;
        }
    }

    /**
     * 解析异常
     *
     * @param errorMsg 错误描述
     */
    private void parseErrorMsg(String errorMsg) {
        if (PatchProxy.isSupport(new Object[]{errorMsg}, this, changeQuickRedirect, 561260)) {
            PatchProxy.accessDispatch(new Object[]{errorMsg}, this, changeQuickRedirect, 561260);
            return;
        }
        String[] split = errorMsg.split("");
        if (split == null || split.length != 2) {
            checkCode(errorMsg);
            return;
        }
        try {
            errorCode = Integer.parseInt(split[0]);
        } catch (NumberFormatException exception) {
            errorCode = ERROR_CODE_UNKNOWN;
        }
        this.errorMsg = split[1];
    }

    /**
     * 获取异常描述
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * 获取异常码
     */
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13602051)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13602051);
        }
        return "" + errorMsg + "" + errorCode + "";
    }
}
