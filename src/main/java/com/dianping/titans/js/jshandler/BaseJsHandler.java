package com.dianping.titans.js.jshandler;

import android.content.Intent;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsCallback;
import com.dianping.titans.js.JsHost;
import com.sankuai.meituan.android.knb.bean.KNBJsErrorInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the bridge handlers. The answer goes back to the page as a call of
 * window.KNBCallback(callbackId, result), where result carries "status": "success" or "fail",
 * and on failure "errorCode" and "errorMsg"; a host that is a JsCallback (a native container's
 * call through a BridgeManager) gets that result itself.
 */
public abstract class BaseJsHandler implements JsHandler {
    private JsHost jsHost;
    private JsBean jsBean;

    @Override
    public void setJsHost(JsHost jsHost) {
        this.jsHost = jsHost;
    }

    @Override
    public void setJsBean(JsBean jsBean) {
        this.jsBean = jsBean;
    }

    public JsHost jsHost() {
        return this.jsHost;
    }

    public JsHost getJsHost() {
        return this.jsHost;
    }

    public JsBean jsBean() {
        return this.jsBean;
    }

    /**
     * The signature that the page must present for this handler; null asks for none.
     */
    public String getSignature() {
        return null;
    }

    /**
     * The privacy scene token that the page passes with its call, under "sceneToken".
     */
    public String getSceneToken() {
        return this.jsBean == null ? null : this.jsBean.argsJson.optString("sceneToken", null);
    }

    @Override
    public void onDestroy() {
    }

    /**
     * The page went to the background.
     */
    public void onPause() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void jsCallback() {
        jsCallback(new JSONObject());
    }

    public void jsCallback(String json) {
        try {
            jsCallback(json == null ? new JSONObject() : new JSONObject(json));
        } catch (JSONException e) {
            jsCallbackError(-1, e.getMessage());
        }
    }

    public void jsCallback(JSONObject result) {
        try {
            if (!result.has("status")) {
                result.put("status", "success");
            }
        } catch (JSONException ignored) {
        }
        send(result);
    }

    public void jsCallbackError(int code, String msg) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", "fail");
            result.put("errorCode", code);
            result.put("errorMsg", msg);
        } catch (JSONException ignored) {
        }
        send(result);
    }

    public void jsCallbackError(KNBJsErrorInfo errorInfo) {
        jsCallbackError(errorInfo.code, errorInfo.message);
    }

    public void jsCallbackErrorMsg(String msg) {
        jsCallbackError(-1, msg);
    }

    private void send(JSONObject result) {
        JsHost host = this.jsHost;
        JsBean bean = this.jsBean;
        if (host instanceof JsCallback) {
            ((JsCallback) host).jsCallback(result);
            return;
        }
        if (host == null || bean == null || bean.callbackId == null) {
            return;
        }
        host.loadJs("javascript:window.KNBCallback && window.KNBCallback(" + JSONObject.quote(bean.callbackId) + "," + result + ")");
    }
}
