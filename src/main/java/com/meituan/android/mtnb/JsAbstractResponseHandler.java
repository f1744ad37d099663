package com.meituan.android.mtnb;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.interfaces.JsResponseHandler;

/**
 * Base for the handlers that act on a command's result for the bridge's page. The result's data
 * is the object that the command returned, or its JSON.
 */
public abstract class JsAbstractResponseHandler implements JsResponseHandler {
    protected JsBridge jsBridge;

    public JsAbstractResponseHandler(JsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    @Override
    public void handerResult(JsNativeCommandResult result) {
        if (result != null) {
            onHanderResult(result);
        }
    }

    public abstract void onHanderResult(JsNativeCommandResult result);

    /**
     * The result as the JSON that the page's callback receives; empty when it can't be written.
     */
    public static String getDataString(JsNativeCommandResult result) {
        try {
            return new Gson().toJson(result);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The data as an instance of cls: the data itself when it is one, else read from its JSON;
     * null when there is no data or it doesn't fit.
     */
    public <T> T getDataInstance(Object data, Class<T> cls) {
        if (data == null || cls == null) {
            return null;
        }
        if (cls.isInstance(data)) {
            return cls.cast(data);
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(data instanceof String ? (String) data : gson.toJson(data), cls);
        } catch (Exception e) {
            return null;
        }
    }
}
