/*
 * A plain holder for one message from the H5 side. Setters fill its five string fields, and the
 * module and command read them back through getters. Nothing is validated, and any field that is
 * not set stays null.
 */
package com.meituan.android.interfaces;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class JsMessage{
    public static ChangeQuickRedirect changeQuickRedirect;
    private String data;            //传递的数据
    private String moduleName;      //模块名
    private String businessName;    //业务名
    private String methodName;      //方法名
    private String callbackId;      //回调ID

    public JsMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "508e56cfd373f3de382575f73786719a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "508e56cfd373f3de382575f73786719a", new Class[0], Void.TYPE);
        }
    }

    /**
     * For the log method, StatJsNativeCommand expects this to be JSON object text with a "data"
     * key.
     */
    public void setData(String str) {
        this.data = str;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getData() {
        return this.data;
    }

    /**
     * StatJsNativeModule.isSupport calls equals on this value, so it must be set before the
     * message is routed.
     */
    public String getModuleName() {
        return this.moduleName;
    }

    public String getBusinessName() {
        return this.businessName;
    }

    public String getMethodName() {
        return this.methodName;
    }

    public String getCallbackId() {
        return this.callbackId;
    }
}
