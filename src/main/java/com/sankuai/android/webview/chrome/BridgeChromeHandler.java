package com.sankuai.android.webview.chrome;

import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.meituan.android.mtnb.JsBridge;

import org.json.JSONObject;

/**
 * Hands the page's module calls (prompts whose message names a moduleName and methodName) to the
 * native bridge and confirms the prompt with its answer.
 */
public final class BridgeChromeHandler implements ChromeHandler {
    private final JsBridge bridge;

    public BridgeChromeHandler(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (bridge == null || message == null) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(message);
            if (!json.has("moduleName") || !json.has("methodName")) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        result.confirm(bridge.handleMessageFromJs(message));
        return true;
    }
}
