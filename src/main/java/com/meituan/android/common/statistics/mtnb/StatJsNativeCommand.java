/*
 * Handles the "log" method of messages sent from an H5 page. The message's JSON data is unpacked,
 * its "data" string is passed to Statistics.JsToNative, and the outcome is sent back through the
 * JsNativeBridge given in setJsBridge. For every log message the reply carries the message's
 * callbackId and a data object: status 0 with the parsed response on success, or status 1 with an
 * error message otherwise. setJsBridge has to be called before execute receives a log message,
 * because execute uses the bridge without a check.
 */
package com.meituan.android.common.statistics.mtnb;

import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.JsonUtil;
import com.meituan.android.common.statistics.utils.LogUtil;
import com.meituan.android.interfaces.JsMessage;
import com.meituan.android.interfaces.JsNativeBridge;
import com.meituan.android.interfaces.JsNativeCommand;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StatJsNativeCommand implements JsNativeCommand {

    private static final String METHOD_LOG = "log";
    private static final String KEY_STATUS = "status";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_CALLBACK_ID = "callbackId";
    private static final String KEY_DATA = "data";
    private static final String SUCCESS_MESSAGE = "success!";
    private static final String ERROR_MESSAGE = "server error!";
    /**
     * PatchProxy.isSupport checks this static field in each method; when it reports support, the
     * call is dispatched through PatchProxy instead of running the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by setJsBridge; execute sends every log reply through it.
     */
    private JsNativeBridge jsNativeBridge;

    public StatJsNativeCommand() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "82b9548d2b44971faabb10362237cb44", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "82b9548d2b44971faabb10362237cb44", new Class[0], Void.TYPE);
        }
    }

    /**
     * 处理h5发送的log消息，结果通过jsNativeBridge回调
     */
    @Override
    public String execute(final JsMessage message) {
        // When PatchProxy reports support, its dispatched result is returned and nothing below
        // runs.
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "ae47df32aae22e9bec133a390fc4e5bb", 4611686018427387904L, new Class[]{JsMessage.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "ae47df32aae22e9bec133a390fc4e5bb", new Class[]{JsMessage.class}, String.class);
        }
        String methodName = message.getMethodName();
        // Any other method name gets no callback, only the empty return at the end.
        if (METHOD_LOG.equals(methodName)) {
            JSONObject reply;
            Map<String, Object> callbackObj = new HashMap<>();
            // The callbackId is copied into the reply whatever the outcome, so the reply can be
            // matched to this message.
            callbackObj.put(KEY_CALLBACK_ID, message.getCallbackId());
            try {
                // Throws if the data is not JSON object text or has no "data" key; both cases end
                // in the catch with status 1.
                JSONObject data = new JSONObject(message.getData());
                String param = data.getString(KEY_DATA);
                String response = Statistics.JsToNative(param);
                reply = new JSONObject();
                // Example: a response of {"a":1} yields data
                // {"data":{"a":1},"status":0,"message":"success!"}, while an empty or null
                // response yields status 1 and "server error!". A non-empty response that is not a
                // JSON object makes new JSONObject throw, so it also ends in the catch with status
                // 1.
                if (!TextUtils.isEmpty(response)) {
                    reply.put(KEY_DATA, new JSONObject(response));
                    reply.put(KEY_STATUS, 0);
                    reply.put(KEY_MESSAGE, SUCCESS_MESSAGE);
                    callbackObj.put(KEY_DATA, reply);
                } else {
                    reply.put(KEY_STATUS, 1);
                    reply.put(KEY_MESSAGE, ERROR_MESSAGE);
                    callbackObj.put(KEY_DATA, reply);
                }
            } catch (Exception e) {
                LogUtil.e("statistics", "StatJsNativeCommand - execute: " + e.getMessage(), e);
                Map<String, Object> map = new HashMap<>();
                map.put(KEY_STATUS, 1);
                map.put(KEY_MESSAGE, ERROR_MESSAGE);
                callbackObj.put(KEY_DATA, map);
            }
            // Reached for every log message, on success or failure, after JsonUtil turns the map
            // into a JSON string.
            jsNativeBridge.jsResponseCallback(JsonUtil.mapToJSONString(callbackObj));
        }
        // The result travels only through the callback, so the return value is always empty.
        return "";
    }

    /**
     * Does nothing, and the listener passed in is not kept.
     */
    @Override
    public void addListener(JsNativeCommand.Listener jsNativeCommandListener) {

    }

    @Override
    public String getVersion() {
        // Version of this command, separate from the module version that
        // StatJsNativeModule.getInfo reports.
        return "1.0";
    }

    /**
     * No setup is done here; the command only needs setJsBridge before it executes.
     */
    @Override
    public void init() {

    }

    /**
     * 设置H5交互对象
     */
    @Override
    public void setJsBridge(JsNativeBridge jsNativeBridge){
        // Replaces any earlier bridge, so replies from later execute calls go to this one.
        this.jsNativeBridge = jsNativeBridge;
    }
}
