package com.dianping.titans.js;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.js.jshandler.JsHandler;
import com.dianping.titansadapter.IJSBPerformer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the app's performer of JS bridge calls, set once at start. An instance runs a native
 * container's bridge calls: each call's handler runs in the container's host and its answer goes
 * to the instance's JsCallback; activity results and the end reach the handlers it ran.
 */
public final class BridgeManager {

    private static volatile IJSBPerformer performer;

    private final JsHost host;
    private final JsCallback callback;
    private final List<JsHandler> handlers = new CopyOnWriteArrayList<>();

    public BridgeManager(final JsHost jsHost, final JsCallback jsCallback) {
        this.callback = jsCallback;
        this.host = new CallbackHost(jsHost, jsCallback);
    }

    /** Runs the handler of method; a method that no handler serves answers a failure. */
    public void invoke(String method, String params, String callbackId, JsHandler.Source source) {
        JSONObject args;
        try {
            args = params == null || params.isEmpty() ? new JSONObject() : new JSONObject(params);
        } catch (JSONException e) {
            args = new JSONObject();
        }
        JsHandler handler = JsHandlerFactory.createJsHandler(host, new JsBean(method, args, callbackId));
        if (handler == null) {
            JSONObject result = new JSONObject();
            try {
                result.put("status", "fail");
                result.put("errorCode", -1);
                result.put("errorMsg", "no handler for " + method);
            } catch (JSONException ignored) {
            }
            callback.jsCallback(result);
            return;
        }
        handlers.add(handler);
        handler.exec();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (JsHandler handler : handlers) {
            if (handler instanceof BaseJsHandler) {
                ((BaseJsHandler) handler).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void destory() {
        for (JsHandler handler : handlers) {
            handler.onDestroy();
        }
        handlers.clear();
    }

    /** The container's host, whose handlers' answers go to the callback. */
    private static final class CallbackHost implements JsHost, JsCallback {
        private final JsHost host;
        private final JsCallback callback;

        CallbackHost(JsHost host, JsCallback callback) {
            this.host = host;
            this.callback = callback;
        }

        @Override
        public Activity getActivity() {
            return host.getActivity();
        }

        @Override
        public Context getContext() {
            return host.getContext();
        }

        @Override
        public void loadJs(String js) {
            host.loadJs(js);
        }

        @Override
        public String getUrl() {
            return host.getUrl();
        }

        @Override
        public void jsCallback(JSONObject param) {
            callback.jsCallback(param);
        }
    }

    public static void init(IJSBPerformer jsbPerformer) {
        performer = jsbPerformer;
    }

    public static IJSBPerformer getPerformer() {
        return performer;
    }
}
