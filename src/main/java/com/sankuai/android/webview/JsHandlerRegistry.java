/*
 * Routes JSON messages between a web page and native handlers. invoke sends a call to the page and
 * keeps its callback under a fresh id. handleMessage either matches a page reply by responseId to
 * that callback, or dispatches a page call to a registered handler, falling back to
 * defaultHandler. In the second case the handler gets a reply that sends its result back under the
 * page's callbackId. Both directions leave through send, which runs a script in the web view.
 */
package com.sankuai.android.webview;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The page bridge's native side: handlers registered by name answer the page's calls, and invoke
 * calls a handler of the page. Messages travel as JSON: the page sends
 * {handlerName, data, callbackId} or {responseId, responseData} through a prompt whose default
 * value is PROMPT_TAG; the native side answers through _handleMessageFromNative.
 */
public class JsHandlerRegistry {
    public static final String PROMPT_TAG = "JsHandlerRegistry";

    public interface JsCallback {
        void onResult(String result);
    }

    public interface JsHandler {
        void handle(String data, JsCallback callback);
    }

    private final Context context;
    private final WebView webView;
    private final JsHandler defaultHandler;
    private final Map<String, JsHandler> handlers = new HashMap<>();
    private final Map<String, JsCallback> callbacks = new HashMap<>();
    /**
     * Counter behind native callback ids; it is pre-incremented, so the first id is native_cb_1.
     */
    private long nextCallbackId;

    public JsHandlerRegistry(Context context, WebView webView, JsHandler defaultHandler) {
        this.context = context;
        this.webView = webView;
        this.defaultHandler = defaultHandler;
    }

    public void registerHandler(String name, JsHandler handler) {
        handlers.put(name, handler);
    }

    public void invoke(String handlerName, String data, JsCallback callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            if (data != null) {
                message.put("data", data);
            }
            if (callback != null) {
                // A page reply that carries this id as its responseId resolves the stored
                // callback.
                String callbackId = "native_cb_" + (++nextCallbackId);
                callbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            return;
        }
        send(message);
    }

    /**
     * Handles one message from the page; returns false when it is not a bridge message.
     */
    public boolean handleMessage(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            return false;
        }
        String responseId = message.optString("responseId");
        if (!TextUtils.isEmpty(responseId)) {
            // remove makes each callback fire at most once; a reply with an unknown or already
            // used id is still consumed and returns true.
            JsCallback callback = callbacks.remove(responseId);
            if (callback != null) {
                callback.onResult(message.optString("responseData", null));
            }
            return true;
        }
        final String callbackId = message.optString("callbackId");
        // Without a callbackId the page expects no answer, so the handler receives a null reply
        // and must allow for it.
        JsCallback reply = TextUtils.isEmpty(callbackId) ? null : new JsCallback() {
            @Override
            public void onResult(String result) {
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", result);
                } catch (JSONException e) {
                    return;
                }
                send(response);
            }
        };
        // A missing handlerName reads as an empty string, which goes to defaultHandler unless a
        // handler was registered under that name; with neither, the call is dropped but still
        // counts as handled.
        JsHandler handler = handlers.get(message.optString("handlerName"));
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler != null) {
            handler.handle(message.optString("data", null), reply);
        }
        return true;
    }

    private void send(JSONObject message) {
        if (webView != null) {
            // JSONObject.quote turns the message into a JavaScript string literal, so quotes and
            // line breaks in it cannot end the script early; with no web view the message is
            // dropped.
            webView.loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");");
        }
    }
}
